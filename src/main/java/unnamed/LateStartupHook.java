package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Work that runs late in the application's start (after the early hooks, before the post hooks):
 * parts register it, and the application runs it once, in order, after its session has opened.
 */
public final class LateStartupHook
{
    public static synchronized void register(final Runnable hook)
    {
        hooks.add(hook);
    }

    public static void execute()
    {
        final List<Runnable> pending;
        synchronized (LateStartupHook.class)
        {
            // Taken and cleared under the lock. A hook registered while these run waits for the
            // next execute().
            pending = new ArrayList<>(hooks);
            hooks.clear();
        }
        // A hook that throws ends the pass, and the hooks after it have already been cleared.
        for (Runnable hook : pending)
            hook.run();
    }

    private static final List<Runnable> hooks = new ArrayList<>();

    private LateStartupHook()
    {
    }
}
