package unnamed;

import java.io.File;

/**
 * Where the program's downloads go: the downloads directory, and the host that names the cached
 * and the user's downloaded files. init runs once at start.
 */
public final class DownloadManager {

    private static File downloadsDir;
    private static DownloadHost host;

    public static synchronized void init(File dir, DownloadHost downloadHost) {
        // Checked only with assertions on. Otherwise a second init replaces both values.
        assert host == null;
        dir.mkdirs();
        downloadsDir = dir;
        host = downloadHost;
    }

    /**
     * Null until init has run.
     */
    public static synchronized File getDownloadsDir() {
        return downloadsDir;
    }

    public static synchronized DownloadHost getHost() {
        return host;
    }

    private DownloadManager() {
    }
}
