package unnamed;

import com.drarovan.flt.app.Application;

/**
 * The application's heartbeat towards the engine; the number is its interval in seconds.
 * The application makes one at its construction and hands it out through its getter.
 */
public class HeartbeatTask
{
    public HeartbeatTask(final Application application, final int interval)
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
