package unnamed;

/**
 * The application's quit sequence: onStartup starts it, startApplication runs it for a window
 * (or none), isStarted tells whether it is under way.
 */
public interface ShutdownHost
{
    void onStartup();

    void startApplication(BindingHost bindingHost);

    boolean isStarted();
}
