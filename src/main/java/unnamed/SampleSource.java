package unnamed;

import com.drarovan.flt.document.file.DocumentFile;
import com.drarovan.ramona.core.CoreBinding;

/**
 * Where a sampler's zone takes its sample from: an audio file, or a sample entry inside a file (a
 * preset bank). The instances of the multisample_layer type (MultisampleLayer).
 */
public class SampleSource extends CoreBinding implements FileReference, com.drarovan.flt.document.core.iface.DocumentFileReference
{
    /**
     * This is the only way shown to make one; the file is set once here, and no setter exists.
     */
    public static SampleSource fromFile(final DocumentFile file)
    {
        final SampleSource source = new SampleSource();
        source.file = file;
        return source;
    }

    public DocumentFile getFile()
    {
        return file;
    }

    private DocumentFile file;
}
