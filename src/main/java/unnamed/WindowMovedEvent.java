package unnamed;

import com.drarovan.windowing_system.WindowHandle;

/**
 * The window's new position. Moves of one window still queued merge, keeping the latest.
 */
public class WindowMovedEvent extends WindowEvent
{
    public WindowMovedEvent(final WindowHandle source, final int x, final int y)
    {
        super(source);
        this.x = x;
        this.y = y;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    @Override
    public Object getReductionKey()
    {
        return getWindowHandle();
    }

    @Override
    public void reduce(final ReducibleEvent other)
    {
        assert canBeReducedBy(other);
        x = ((WindowMovedEvent) other).x;
        y = ((WindowMovedEvent) other).y;
    }

    @Override
    public String toString()
    {
        return "WindowMovedEvent[x=" + x + ",y=" + y + "]";
    }

    private int x;
    private int y;
}
