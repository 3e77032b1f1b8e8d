package unnamed;

import com.drarovan.flt.app.Application;

/**
 * Watches part of the open projects of an application; the number is the polling interval in
 * seconds. What ProjectMonitor, SceneMonitor and TrackMonitor share.
 */
public abstract class PollingMonitor
{
    protected PollingMonitor(final Application application, final int interval)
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
