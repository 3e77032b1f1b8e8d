package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.platform.Platform;

/**
 * Start-up work that need not hold up the first window (parts register it): run() hands what is
 * registered to a background thread with background I/O priority, which runs it once, in order.
 */
public class BackgroundStartupTask implements Runnable
{
    public static synchronized void register(final Runnable work)
    {
        // Work registered after run() has taken its copy waits for the next run().
        pending.add(work);
    }

    @Override
    public void run()
    {
        final List<Runnable> work;
        synchronized (BackgroundStartupTask.class)
        {
            // Copy and clear under the lock, so each item runs once and register can go on
            // meanwhile.
            work = new ArrayList<>(pending);
            pending.clear();
        }
        final Thread thread = new Thread(() -> {
            // Runs on the new thread before any work, so all of it has background priority.
            Platform.initBackgroundThread();
            for (Runnable item : work)
                item.run();
        }, "Background startup");
        // Daemon, so unfinished start-up work does not keep the program from exiting.
        thread.setDaemon(true);
        thread.start();
    }

    private static final List<Runnable> pending = new ArrayList<>();
}
