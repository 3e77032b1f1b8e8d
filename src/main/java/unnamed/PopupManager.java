package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The popups that are open; all of them close when the application's window loses focus. */
public final class PopupManager
{
    public static synchronized void add(final Runnable closer)
    {
        open.add(closer);
    }

    public static synchronized void remove(final Runnable closer)
    {
        // Removes the first equal entry only.
        open.remove(closer);
    }

    public static void closeAll()
    {
        final List<Runnable> closers;
        synchronized (PopupManager.class)
        {
            // Copy and clear under the lock, then run the closers outside it. A closer can then
            // call add or remove with no deadlock or concurrent modification. A closer added
            // meanwhile waits for the next closeAll.
            closers = new ArrayList<>(open);
            open.clear();
        }
        for (Runnable closer : closers)
            closer.run();
    }

    private static final List<Runnable> open = new ArrayList<>();

    private PopupManager()
    {
    }
}
