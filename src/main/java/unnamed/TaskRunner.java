package unnamed;

/**
 * Runs a prepared task (a save request) on the calling thread, the event thread.
 */
public final class TaskRunner
{
    private TaskRunner()
    {
    }

    public static void run(final Runnable task)
    {
        // The task runs synchronously, so any exception from it reaches the caller.
        task.run();
    }
}
