package unnamed;

import com.drarovan.flt.app.Application;

/**
 * Keeps track of the application's connections to the engine.
 * The application makes one at its construction and hands it out through its getter.
 */
public class ConnectionManager
{
    public ConnectionManager(final Application application)
    {
        // Set once and kept for the manager's whole life.
        this.application = application;
    }

    public Application getApplication()
    {
        return application;
    }

    private final Application application;
}
