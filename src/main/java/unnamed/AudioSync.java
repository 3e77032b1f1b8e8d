package unnamed;

import com.drarovan.flt.app.Application;

/**
 * Keeps the documents' audio in step with the engine; the number is the sync interval in seconds.
 * The application makes one at its construction and hands it out through its getter.
 */
public class AudioSync extends PollingMonitor
{
    public AudioSync(final Application application, final int interval)
    {
        // All polling is PollingMonitor's; this class only passes on the application and interval.
        super(application, interval);
    }
}
