package unnamed;

public class DownloadManager {
}
