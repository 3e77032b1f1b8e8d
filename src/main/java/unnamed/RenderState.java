package unnamed;

/**
 * Process-wide static rendering flags and capability handler; unsynchronized, so writers and
 * readers must share a thread or add their own ordering.
 */
public final class RenderState {

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled2) {
        enabled = enabled2;
    }

    public static GlCapabilities getHandler() {
        return handler;
    }

    public static void setHandler(GlCapabilities glCapabilities) {
        handler = glCapabilities;
    }

    /**
     * No setter exists, so this is always true.
     */
    public static boolean isValid() {
        return valid;
    }

    public static boolean isTracing() {
        return tracing;
    }

    private static boolean enabled = false;
    private static GlCapabilities handler = null;
    private static boolean valid = true;
    private static boolean tracing = false;
}
