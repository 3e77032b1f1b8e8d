package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Work that waits until the application has started (after the early and late startup hooks):
 * parts register it, and the application runs it once, in order, at the end of its start.
 */
public final class PostStartupHook
{
    public static synchronized void register(final Runnable hook)
    {
        hooks.add(hook);
    }

    public static void execute()
    {
        final List<Runnable> pending;
        synchronized (PostStartupHook.class)
        {
            // Copied and cleared under the lock, then run outside it, so a hook may register more
            // work without blocking. Work registered while hooks run waits for the next execute.
            pending = new ArrayList<>(hooks);
            hooks.clear();
        }
        for (Runnable hook : pending)
            hook.run();
    }

    /**
     * Guarded by the class lock in both register and execute.
     */
    private static final List<Runnable> hooks = new ArrayList<>();

    private PostStartupHook()
    {
    }
}
