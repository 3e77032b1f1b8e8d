/*
 * Builds an adapter that knows only the float file format, then loads the same file twice. Each
 * load must return a FileModel, and the second must not be the same instance as the first.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.drarovan.flt.file.format.FloatFileFormat;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

class FileModelAdapterTest {

    @Test
    void eachLoadYieldsAFreshModel() {
        final FileModelAdapter adapter = new FileModelAdapter(null, null, new FileType[0],
            new FloatFileFormat[] { FloatFileFormat.getInstance() }, List.of(), new Object[0], 0, new int[0], null);
        final File file = new File("song.flt");
        final Model first = adapter.loadFile(file);
        assertInstanceOf(FileModel.class, first);
        assertNotSame(first, adapter.loadFile(file));
    }
}
