package unnamed;

import java.io.File;

/**
 * Where downloads are kept: the download cache and unique names for downloaded files.
 */
public interface DownloadHost
{
    File cachedDownloadFile(byte[] bs);

    /**
     * Gives a name that no other download has, built from file and s.
     */
    File uniqueDownloadFile(File file, String s);
}
