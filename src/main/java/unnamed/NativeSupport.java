package unnamed;

import com.drarovan.base.platform.Platform;

/**
 * The program's native support: init() loads the platform library (base-platform) before any
 * part needs it, so a missing library stops the start at once rather than part-way.
 */
public final class NativeSupport
{
    private NativeSupport()
    {
    }

    public static void init()
    {
        // Call at start-up, before anything that needs the platform library.
        Platform.ensureInitialized();
    }
}
