package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/**
 * Releases the resources a widget holds (its ring...) when it goes.
 */
public final class Resources
{
    private Resources()
    {
    }

    public static void release(final CoreBinding resource)
    {
        // Null is ignored, so a widget can release a resource it never got.
        if (resource != null)
            resource.dispose();
    }
}
