package unnamed;

import com.drarovan.windowing_system.WindowHandle;

/**
 * The window's new size. Resizes of one window still queued merge, keeping the latest.
 */
public class WindowResizedEvent extends WindowGeometryEvent
{
    public WindowResizedEvent(final WindowHandle source, final int width, final int height)
    {
        super(source, width, height);
    }

    public int getWidth()
    {
        // first holds width and second holds height, as passed to the superclass.
        return first;
    }

    public int getHeight()
    {
        return second;
    }

    @Override
    public String toString()
    {
        // Shows the merged, latest size.
        return "WindowResizedEvent[width=" + first + ",height=" + second + "]";
    }
}
