package unnamed;

import com.drarovan.flt.app.Application;

/**
 * Watches the clips of the open projects; the number is the polling interval in seconds.
 * The application makes one at its construction and hands it out through its getter.
 */
public class ClipMonitor extends PollingMonitor
{
    public ClipMonitor(final Application application, final int interval)
    {
        // The interval is in seconds and passes unchanged to the polling base.
        super(application, interval);
    }
}
