package unnamed;

import com.drarovan.flt.app.Application;

/**
 * Passes engine events on to the application's event thread.
 * The application makes one at its construction and hands it out through its getter.
 */
public class EventBridge
{
    public EventBridge(final Application application)
    {
        // The application given here is the one getApplication returns; it is not looked up again.
        this.application = application;
    }

    public Application getApplication()
    {
        return application;
    }

    private final Application application;
}
