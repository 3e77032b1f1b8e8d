/*
 * Wraps one titled window for a WindowManager. open creates the window on a Display and shows it;
 * handleEvent reports activation and close requests back to the manager; close disposes the
 * window. The handle is null before open and after close, so setTitle, activate and bringToFront
 * do nothing in that state. The screen index is only stored and returned.
 */
package unnamed;

import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.TitledWindowHandle;

/**
 * One top-level window of a session, on one screen of the display profile. It tells its manager
 * when it becomes active and when the user asks to close it.
 */
public class ManagedWindow
{
    ManagedWindow(final WindowManager manager, final int screenIndex)
    {
        this.manager = manager;
        this.screenIndex = screenIndex;
    }

    void open(final Display display, final String title, final int x, final int y, final int width, final int height)
    {
        // open must not be called again until close has cleared the handle. The assert checks this
        // only when assertions are on.
        assert handle == null;
        // Window events come back to handleEvent through this method reference.
        handle = display.createTitledWindow(null, x, y, width, height, this::handleEvent, true, false);
        handle.setTitle(title);
        handle.setVisible(true);
    }

    private void handleEvent(final ReducibleEvent event)
    {
        // Any other event type is ignored.
        if (event instanceof WindowActivatedEvent)
            manager.windowActivated(this);
        else if (event instanceof WindowCloseRequestEvent)
            manager.windowCloseRequested(this);
    }

    public TitledWindowHandle getWindowHandle()
    {
        return handle;
    }

    public int getScreenIndex()
    {
        return screenIndex;
    }

    public boolean isOpen()
    {
        // Both checks are needed: the handle can still exist while the window itself already
        // reports that it is closed.
        return handle != null && handle.isOpen();
    }

    public void setTitle(final String title)
    {
        if (handle != null)
            handle.setTitle(title);
    }

    void activate()
    {
        if (handle != null)
            handle.activate();
    }

    void bringToFront()
    {
        if (handle != null)
            handle.bringToFront();
    }

    void close()
    {
        if (handle != null)
        {
            handle.dispose();
            // Clearing the handle makes later close calls do nothing and lets open run again.
            handle = null;
        }
    }

    private final WindowManager manager;
    private final int screenIndex;
    private TitledWindowHandle handle;
}
