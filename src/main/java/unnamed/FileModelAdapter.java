/*
 * Model adapter that passes every constructor argument straight to ModelBase. loadFile routes
 * through createFileModel, which returns FileModelFactory.create() called without arguments.
 */
package unnamed;

import com.drarovan.flt.file.format.FloatFileFormat;
import com.drarovan.ramona.core.Document;
import java.io.File;
import java.util.List;

final class FileModelAdapter extends ModelBase {
    public FileModelAdapter(ModelBase owner, Document document, FileType[] fileTypes, FloatFileFormat[] fileFormats, List list, Object[] args, int flags, int[] indices, FileLoadContext loadContext){
        super(owner, document, fileTypes, fileFormats, list, args, flags, indices, loadContext);
    }

    protected FileModel createFileModel(File file) {
        return FileModelFactory.create();
    }

    @Override
    protected Model loadFile(File file) {
        return this.createFileModel(file);
    }
}
