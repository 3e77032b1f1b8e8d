package unnamed;

/**
 * Holds the callbacks the application installs at start for the parts that call back into it.
 */
public final class AppCallbackRegistry
{
    private AppCallbackRegistry()
    {
    }

    /**
     * A later call replaces the earlier callbacks; both methods lock the class, so other threads
     * see the change.
     */
    public static synchronized void register(final DefaultAppCallbacks callbacks)
    {
        current = callbacks;
    }

    /** The installed callbacks; null before the application installed any. */
    public static synchronized DefaultAppCallbacks get()
    {
        return current;
    }

    private static DefaultAppCallbacks current;
}
