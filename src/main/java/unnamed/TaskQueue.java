package unnamed;

import com.drarovan.flt.app.Application;

/**
 * The application's queue of pending tasks, holding at most the given number.
 * The application makes one at its construction and hands it out through its getter.
 */
public class TaskQueue
{
    /**
     * Both the application and the capacity are fixed for the queue's life.
     */
    public TaskQueue(final Application application, final int capacity)
    {
        this.application = application;
        this.capacity = capacity;
    }

    public Application getApplication()
    {
        return application;
    }

    public int getCapacity()
    {
        return capacity;
    }

    private final Application application;
    private final int capacity;
}
