package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The top-level windows of the application and which of them, and which document in them, is
 * active. Closing the last window asks the application to quit. It also holds the engine settings
 * the windows change: changes wait until they are flushed.
 */
public class WindowManager
{
    public ManagedWindow getWindow(final int index)
    {
        return windows.get(index);
    }

    public int getWindowCount()
    {
        return windows.size();
    }

    public List<ManagedWindow> getWindows()
    {
        return Collections.unmodifiableList(windows);
    }

    /** The window last activated, or null before any was. */
    public ManagedWindow getActiveWindow()
    {
        return activeWindow;
    }

    /** The active window if it has the keyboard focus now, else null. */
    public ManagedWindow getFocusedWindow()
    {
        // Being last activated is not enough: the window must still be open and its handle active,
        // else null.
        return activeWindow != null && activeWindow.isOpen() && activeWindow.getWindowHandle().isActive()
            ? activeWindow : null;
    }

    public void activate(final ManagedWindow window)
    {
        // Checked only with assertions on; otherwise a window not added here still becomes active.
        assert windows.contains(window);
        activeWindow = window;
        window.activate();
    }

    public void bringToFront()
    {
        for (ManagedWindow window : windows)
            window.bringToFront();
        // The active window is activated only after all windows have been raised.
        if (activeWindow != null)
            activeWindow.activate();
    }

    public WindowContent getActiveContent()
    {
        return activeContent;
    }

    public void setActiveContent(final WindowContent content)
    {
        activeContent = content;
    }

    /** The engine as the shown document sees it: that document's link to the engine (null if none). */
    public EngineLink getEngineView()
    {
        // Only a DocumentHandle carries a document; any other content, or none, gives null.
        return activeContent instanceof DocumentHandle ? ((DocumentHandle) activeContent).getDocument().getEngineLink() : null;
    }

    /** Changes the engine setting key to values; it takes effect at the next flush. */
    public void update(final String key, final Set values)
    {
        // A second update to the same key before flush replaces the first.
        pendingSettings.put(key, values);
    }

    /** Makes the changed settings take effect. */
    public void flush()
    {
        // Pending values overwrite current ones; keys not updated keep their old values.
        settings.putAll(pendingSettings);
        pendingSettings.clear();
    }

    /** The engine setting in effect, or null if it was never set. */
    public Set getSetting(final String key)
    {
        return settings.get(key);
    }

    protected void addWindow(final ManagedWindow window)
    {
        windows.add(window);
        // The first window added becomes active until another is activated.
        if (activeWindow == null)
            activeWindow = window;
    }

    protected void closeWindows()
    {
        for (ManagedWindow window : windows)
            window.close();
        // List, active window and active content all reset, so getActiveWindow returns null
        // afterwards.
        windows.clear();
        activeWindow = null;
        activeContent = null;
    }

    void windowActivated(final ManagedWindow window)
    {
        activeWindow = window;
    }

    /** A window's close box: the application's quit sequence decides (it may prompt to save). */
    void windowCloseRequested(final ManagedWindow window)
    {
        // With no application instance nothing happens; a ShutdownHost gets the request, any other
        // application quits at once.
        final Object application = com.drarovan.flt.app.Application.getInstance();
        if (application instanceof ShutdownHost)
            ((ShutdownHost) application).requestQuit();
        else if (application != null)
            ((com.drarovan.flt.app.Application) application).quit();
    }

    private final List<ManagedWindow> windows = new ArrayList<>();
    private ManagedWindow activeWindow;
    private WindowContent activeContent;
    private final Map<String, Set> pendingSettings = new HashMap<>();
    private final Map<String, Set> settings = new HashMap<>();
}
