package unnamed;

import com.drarovan.flt.app.Application;

/**
 * Watches the scenes of the open projects; the number is the polling interval in seconds.
 * The application makes one at its construction and hands it out through its getter.
 */
public class SceneMonitor extends PollingMonitor
{
    public SceneMonitor(final Application application, final int interval)
    {
        // The polling interval, in seconds, goes to PollingMonitor as is.
        super(application, interval);
    }
}
