package unnamed;

import com.drarovan.flt.app.Application;

/**
 * The application's periodic scan; the number is its interval in seconds (not the script
 * scanner's ScanTask, a different thing under the same name in the first commit).
 * The application makes one at its construction and hands it out through its getter.
 */
public class ScanSchedule extends PollingMonitor
{
    public ScanSchedule(final Application application, final int interval)
    {
        // The interval, in seconds, goes to PollingMonitor unchanged; this class adds nothing
        // else.
        super(application, interval);
    }
}
