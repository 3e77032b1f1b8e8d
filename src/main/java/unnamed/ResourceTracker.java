/*
 * Counts how many resources of one named kind are held. When owner tracking is on, it also maps
 * each owner by identity to a stack trace captured at acquire time. Acquires and releases must
 * pair up per owner. The count must stay between zero and the maximum given at construction.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

public class ResourceTracker {
    private final String name;
    private final int maxCount;
    private int count;
    private final boolean trackOwners;
    /**
     * Created lazily on the first register with tracking on. Keys compare by identity, so two
     * equal but distinct owners are separate entries.
     */
    private Map owners;

    public ResourceTracker(final String resourceName, final int maxResources, final boolean trackOwners) {
        name = resourceName;
        maxCount = maxResources;
        this.trackOwners = trackOwners;
    }

    public ResourceTracker(final String resourceName, final int maxResources) {
        this(resourceName, maxResources, false);
    }

    // The bookkeeping only runs while assertions are enabled.
    public void acquire(Object owner) {
        assert register(owner);
    }

    public void release(Object owner) {
        assert unregister(owner);
    }

    /**
     * Always returns true so it can sit inside an assert. For example, with maxCount 2, a third
     * acquire without a release fails the upper-bound assertion.
     */
    private boolean register(final Object owner) {
        assert owner != null;
        assert count >= 0;
        ++count;
        assert count <= maxCount;
        if (trackOwners) {
            if (owners == null) {
                owners = new IdentityHashMap();
            }
            owners.put(owner, StackTraces.capture(new Throwable()));
        }
        return true;
    }

    /**
     * Being public, it can also be called directly, and then it lowers the count whatever the
     * assertion setting. With tracking on, removing the owner's trace also checks that the owner
     * had been registered.
     */
    public boolean unregister(final Object owner) {
        assert owner != null;
        assert count > 0;
        --count;
        if (trackOwners) {
            final String previousTrace = (String) owners.remove(owner);
            assert previousTrace != null;
        }
        return true;
    }

}
