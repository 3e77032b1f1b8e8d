package unnamed;

import com.drarovan.flt.app.Application;

/** Hands work from other threads to the application's event thread. */
public class UiBridge
{
    public UiBridge(final Application application)
    {
        this.application = application;
    }

    public void post(final Runnable task)
    {
        // On the event thread the task runs at once, before post returns; from any other thread it
        // runs later.
        if (application.isEventThread())
            task.run();
        else
            application.invokeLater(task);
    }

    private final Application application;
}
