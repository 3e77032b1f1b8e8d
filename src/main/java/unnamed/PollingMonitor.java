package unnamed;

import com.drarovan.flt.app.Application;

/**
 * Something an application does periodically (watching part of its open projects, a sync, a
 * scan, the heartbeat); the number is the interval in seconds. What ProjectMonitor, SceneMonitor,
 * TrackMonitor, DeviceMonitor, ClipMonitor, AudioSync, ClockSync, HeartbeatTask and ScanSchedule
 * share.
 */
public abstract class PollingMonitor
{
    /**
     * interval is in seconds, e.g. 30 polls every half minute. Zero or negative values are not
     * rejected here.
     */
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
