package unnamed;

import com.drarovan.windowing_system.WindowHandle;

/**
 * The window's new position. Moves of one window still queued merge, keeping the latest.
 */
public class WindowMovedEvent extends WindowGeometryEvent
{
    public WindowMovedEvent(final WindowHandle source, final int x, final int y)
    {
        super(source, x, y);
    }

    public int getX()
    {
        // first holds x and second holds y, as passed to the superclass.
        return first;
    }

    public int getY()
    {
        return second;
    }

    @Override
    public String toString()
    {
        // Shows the merged, latest position.
        return "WindowMovedEvent[x=" + first + ",y=" + second + "]";
    }
}
