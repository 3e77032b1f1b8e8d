package unnamed;

import com.drarovan.flt.app.Application;

/**
 * The queue of documents waiting to be saved, with the given priority.
 * The application makes one at its construction and hands it out through its getter.
 */
public class SaveQueue
{
    /**
     * Holds only the application and the priority, both fixed at construction; this class stores
     * no documents itself.
     */
    public SaveQueue(final Application application, final int priority)
    {
        this.application = application;
        this.priority = priority;
    }

    public Application getApplication()
    {
        return application;
    }

    public int getPriority()
    {
        return priority;
    }

    private final Application application;
    private final int priority;
}
