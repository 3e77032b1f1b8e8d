package unnamed;

import com.drarovan.flt.app.Application;

/**
 * Keeps the documents' transport clock in step with the engine; the number is the sync interval in seconds.
 * The application makes one at its construction and hands it out through its getter.
 */
public class ClockSync
{
    public ClockSync(final Application application, final int interval)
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
