/*
 * Creates one shared MetadataReader on first use, built over the schema from ServiceRegistry, and
 * reads document files' metadata through it. getInstance is synchronized, so concurrent first
 * calls still create a single instance.
 */
package unnamed;

import com.drarovan.flt.document.file.DocumentFile;
import com.drarovan.flt.document.file.DocumentPath;
import com.drarovan.flt.library.metadata.master.MasterMetadata;
import com.drarovan.flt.library.metadata.reader.MetadataReader;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

/**
 * Reads the metadata of a document file inside the application, over the program's class
 * registry (command-line modes read through ServiceLocator instead).
 */
public final class MetadataReaderRegistry
{
    public static synchronized MetadataReaderRegistry getInstance()
    {
        if (instance == null)
            instance = new MetadataReaderRegistry(new MetadataReader(ServiceRegistry.getSchema()));
        return instance;
    }

    private MetadataReaderRegistry(final MetadataReader reader)
    {
        this.reader = reader;
    }

    public MasterMetadata read(final DocumentFile file) throws CouldNotReadMetadataException
    {
        // The file is wrapped in a DocumentPath before it is read. A reader failure passes through
        // unchanged as CouldNotReadMetadataException.
        return reader.readMetadata(new DocumentPath(file.getFile()));
    }

    private static MetadataReaderRegistry instance;

    private final MetadataReader reader;
}
