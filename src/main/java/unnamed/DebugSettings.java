package unnamed;

/**
 * Whether the program runs with its debug checks, set by the system property
 * "drarovan.debug".
 */
public final class DebugSettings
{
    private DebugSettings()
    {
    }

    public static boolean isEnabled()
    {
        // Read on every call, so changing the property at run time takes effect. Only "true", in
        // any case, enables it.
        return Boolean.getBoolean("drarovan.debug");
    }
}
