package unnamed;

import com.drarovan.flt.app.Application;

/**
 * Watches the tracks of the open projects; the number is the polling interval in seconds.
 * The application makes one at its construction and hands it out through its getter.
 */
public class TrackMonitor extends PollingMonitor
{
    /**
     * interval is passed on unchecked; it is the polling period in seconds.
     */
    public TrackMonitor(final Application application, final int interval)
    {
        super(application, interval);
    }
}
