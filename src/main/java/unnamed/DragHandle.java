package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One drag in progress and its payload. A platform drag is handed to the platform's drag and
 * drop; otherwise the drag stays inside the display.
 */
public class DragHandle implements DragPayload
{
    public void addData(final String data, final String mimeType)
    {
        // A second value for the same MIME type replaces the first.
        this.data.put(mimeType, data);
    }

    public void addFile(final String path)
    {
        files.add(new File(path));
    }

    @Override
    public String getData(final String mimeType)
    {
        return data.get(mimeType);
    }

    @Override
    public List<File> getFiles()
    {
        // The live list, so files added later show through it.
        return files;
    }

    public void setPlatformDrag(final boolean platformDrag)
    {
        // Must be set before begin. This is checked only with assertions on.
        assert !begun;
        this.platformDrag = platformDrag;
    }

    public boolean isPlatformDrag()
    {
        return platformDrag;
    }

    public void begin()
    {
        // A handle begins only once.
        assert !begun;
        begun = true;
    }

    public boolean isBegun()
    {
        return begun;
    }

    private final Map<String, String> data = new HashMap<>();
    private final List<File> files = new ArrayList<>();
    private boolean platformDrag;
    private boolean begun;
}
