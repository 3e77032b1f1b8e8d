package unnamed;

import com.drarovan.flt.app.Application;

/**
 * Watches the devices of the open projects; the number is the polling interval in seconds.
 * The application makes one at its construction and hands it out through its getter.
 */
public class DeviceMonitor extends PollingMonitor
{
    public DeviceMonitor(final Application application, final int interval)
    {
        // The interval is in seconds; the polling itself is done by PollingMonitor.
        super(application, interval);
    }
}
