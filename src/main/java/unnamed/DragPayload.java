package unnamed;

import java.io.File;
import java.util.List;

/**
 * What a drag carries: data by MIME type, and files.
 */
public interface DragPayload
{
    /**
     * DragHandle returns null for a MIME type that was never added.
     */
    String getData(String mimeType);

    List<File> getFiles();
}
