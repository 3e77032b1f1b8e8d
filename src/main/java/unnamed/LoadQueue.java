package unnamed;

import com.drarovan.flt.app.Application;

/**
 * The application's queue of documents waiting to load, holding at most the given number (0: no limit).
 * The application makes one at its construction and hands it out through its getter.
 */
public class LoadQueue
{
    public LoadQueue(final Application application, final int capacity)
    {
        this.application = application;
        // Stored as given; a negative capacity is not rejected here.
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
