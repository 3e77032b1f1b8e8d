package unnamed;

import com.drarovan.windowing_system.WindowHandle;

/**
 * An event about one window, which is its source.
 */
public abstract class WindowEvent extends SystemEvent
{
    protected WindowEvent(final WindowHandle source)
    {
        // A null source is caught only with assertions enabled.
        assert source != null;
        this.source = source;
    }

    public WindowHandle getWindowHandle()
    {
        return source;
    }

    private final WindowHandle source;
}
