package unnamed;

/** Options of the launch, given as system properties (-Dname=value). */
public final class LaunchOptions {

    private LaunchOptions() {
    }

    /**
     * Whether main() catches a failed start and exits with status 1 (the default), or lets the
     * Throwable leave main() (-DcatchStartupErrors=false, for a debugger).
     */
    public static boolean catchStartupErrors() {
        // Only the exact lower-case "false" turns it off; "False", "no" or an unset property keep
        // catching.
        return !"false".equals(System.getProperty("catchStartupErrors"));
    }
}
