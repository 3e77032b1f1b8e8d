package unnamed;

import com.drarovan.windowing_system.WindowHandle;

/**
 * Two numbers of a window's geometry (its position or its size): what WindowMovedEvent and
 * WindowResizedEvent share. Events of one window still queued merge, keeping the latest.
 */
public abstract class WindowGeometryEvent extends WindowEvent
{
    protected WindowGeometryEvent(final WindowHandle source, final int first, final int second)
    {
        super(source);
        this.first = first;
        this.second = second;
    }

    @Override
    public Object getReductionKey()
    {
        // Queued geometry events merge per window handle.
        return getWindowHandle();
    }

    @Override
    public void reduce(final ReducibleEvent other)
    {
        assert canBeReducedBy(other);
        // The later event's two numbers replace these; nothing is summed, so only the latest
        // survives.
        first = ((WindowGeometryEvent) other).first;
        second = ((WindowGeometryEvent) other).second;
    }

    protected int first;
    protected int second;
}
