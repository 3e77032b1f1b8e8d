package unnamed;

import com.drarovan.flt.app.Application;

/**
 * Watches the clips of the open projects; the number is the polling interval in seconds.
 * The application makes one at its construction and hands it out through its getter.
 */
public class ClipMonitor
{
    public ClipMonitor(final Application application, final int interval)
    {
        this.application = application;
        this.interval = interval;
    }

    public Application getApplication()
    {
        return application;
    }

    public int getInterval()
    {
        return interval;
    }

    private final Application application;
    private final int interval;
}
