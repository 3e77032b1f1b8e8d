package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Gives the checksum of a file's content, remembering it so that an unchanged file is not read
 * again. Analysis results and extracted files are kept under these checksums.
 */
public interface ChecksumCache {
   /**
    * An IOException from reading the file is passed to the caller.
    */
   String getChecksum(File file) throws IOException;
}
