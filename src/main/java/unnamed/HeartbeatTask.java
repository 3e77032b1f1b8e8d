package unnamed;

import com.drarovan.flt.app.Application;

/**
 * The application's heartbeat towards the engine; the number is its interval in seconds.
 * The application makes one at its construction and hands it out through its getter.
 */
public class HeartbeatTask extends PollingMonitor
{
    public HeartbeatTask(final Application application, final int interval)
    {
        // The interval, in seconds, is passed on to the polling monitor unchanged.
        super(application, interval);
    }
}
