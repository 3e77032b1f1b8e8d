package unnamed;

/** Whether the application has finished starting (set once, by the application's start()). */
public final class StartupState
{
    public static void finish()
    {
        finished = true;
    }

    public static boolean isFinished()
    {
        return finished;
    }

    /**
     * volatile, so that threads other than the starting one see the flag once it is set.
     */
    private static volatile boolean finished;

    private StartupState()
    {
    }
}
