package unnamed;

/**
 * The application's quit sequence: requestQuit starts it, startQuit runs it for a window
 * (or none), isQuitting tells whether it is under way.
 */
public interface ShutdownHost
{
    void requestQuit();

    /**
     * bindingHost may be null when no window starts the quit.
     */
    void startQuit(BindingHost bindingHost);

    boolean isQuitting();
}
