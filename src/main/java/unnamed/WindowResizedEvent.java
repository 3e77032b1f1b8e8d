package unnamed;

import com.drarovan.windowing_system.WindowHandle;

/**
 * The window's new size. Resizes of one window still queued merge, keeping the latest.
 */
public class WindowResizedEvent extends WindowEvent
{
    public WindowResizedEvent(final WindowHandle source, final int width, final int height)
    {
        super(source);
        this.width = width;
        this.height = height;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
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
        width = ((WindowResizedEvent) other).width;
        height = ((WindowResizedEvent) other).height;
    }

    @Override
    public String toString()
    {
        return "WindowResizedEvent[width=" + width + ",height=" + height + "]";
    }

    private int width;
    private int height;
}
