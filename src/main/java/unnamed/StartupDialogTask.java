package unnamed;

/**
 * The last step of the start: shows the session's first window in front and active, the window
 * the startup dialog comes up over. With onlyIfHidden set it leaves a session that already has an
 * active window as it is.
 */
public class StartupDialogTask implements Runnable
{
    public StartupDialogTask(final WindowManager windows, final boolean onlyIfHidden)
    {
        this.windows = windows;
        this.onlyIfHidden = onlyIfHidden;
    }

    @Override
    public void run()
    {
        // Does nothing if there is no window manager or no window.
        if (windows == null || windows.getWindowCount() == 0)
            return;
        if (onlyIfHidden && windows.getActiveWindow() != null)
            return;
        // The first window is activated before the session is brought to front, so the startup
        // dialog comes up over that window.
        windows.activate(windows.getWindow(0));
        windows.bringToFront();
    }

    private final WindowManager windows;
    private final boolean onlyIfHidden;
}
