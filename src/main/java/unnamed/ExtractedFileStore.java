package unnamed;

import java.io.File;

/**
 * The folder where files extracted from containers (the samples of preset banks) are kept, under
 * the checksum of the container they came from.
 */
public class ExtractedFileStore
{
    /**
     * Both are held in final fields, so a store never changes its directory.
     */
    public ExtractedFileStore(final File directory, final ChecksumCache checksums)
    {
        this.directory = directory;
        this.checksums = checksums;
    }

    private final File directory;
    private final ChecksumCache checksums;
}
