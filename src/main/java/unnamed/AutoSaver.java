package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The documents whose changes are saved for recovery as they are made. A document leaves it before
 * it is closed.
 */
public final class AutoSaver
{
    public static AutoSaver getInstance()
    {
        return INSTANCE;
    }

    public void stopTracking(final Project document)
    {
        // Removing a document that is not tracked does nothing.
        tracked.remove(document);
    }

    private AutoSaver()
    {
    }

    private static final AutoSaver INSTANCE = new AutoSaver();

    /**
     * Identity, not equals, decides membership; the set is synchronized so calls from different
     * threads do not corrupt it.
     */
    private final Set<Project> tracked =
        Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
}
