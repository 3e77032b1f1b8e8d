package unnamed;

import java.util.List;

/**
 * A list of the tracks of one track group, under a parent node, with a cursor in the track
 * hierarchy. Subclasses say which group.
 */
public abstract class TrackListWidget
{
    /**
     * Both values are stored as given, without a null check.
     */
    protected TrackListWidget(final Object parentNode, final HierarchyCursor hierarchyCursor)
    {
        this.parentNode = parentNode;
        this.hierarchyCursor = hierarchyCursor;
    }

    /**
     * Asked again on every getTracks call, so the group a subclass returns may change over time.
     */
    protected abstract TrackGroup getTrackGroup();

    public Object getParentNode()
    {
        return parentNode;
    }

    public HierarchyCursor getHierarchyCursor()
    {
        return hierarchyCursor;
    }

    /** The tracks the list shows, in order. */
    public List<TrackContainer> getTracks()
    {
        return getTrackGroup().getTracks();
    }

    private final Object parentNode;
    private final HierarchyCursor hierarchyCursor;
}
