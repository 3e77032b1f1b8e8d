package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's index of the files in its folders. invalidate() throws it away when the folders
 * changed: every started library builds its index anew.
 */
public final class LibraryCache
{
    private static final List<Runnable> rebuilders = new ArrayList<>();

    private LibraryCache()
    {
    }

    public static synchronized void register(final Runnable rebuild)
    {
        // Duplicates are kept: a Runnable registered twice runs twice and needs two unregister
        // calls.
        rebuilders.add(rebuild);
    }

    public static synchronized void unregister(final Runnable rebuild)
    {
        rebuilders.remove(rebuild);
    }

    public static void invalidate()
    {
        // Both indexes read empty from here on until something sets them again.
        LibraryIndexes.getSetIndex().setAll(new ArrayList<>());
        LibraryIndexes.getGroupIndex().setAll(new ArrayList<>());
        final List<Runnable> toRun;
        synchronized (LibraryCache.class)
        {
            // A copy, run outside the lock, so a rebuilder may register or unregister. One added
            // now waits for the next invalidate().
            toRun = new ArrayList<>(rebuilders);
        }
        for (final Runnable rebuild : toRun)
            rebuild.run();
    }
}
