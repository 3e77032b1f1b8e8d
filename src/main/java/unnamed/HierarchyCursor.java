package unnamed;

/**
 * A position in the track hierarchy that a track list shows: the track container at the cursor
 * (none at first).
 */
public class HierarchyCursor
{
    public TrackContainer getCurrent()
    {
        return current;
    }

    public void setCurrent(final TrackContainer current)
    {
        this.current = current;
    }

    /**
     * Null until setCurrent is called, and null may be set again, so callers of getCurrent must
     * allow for it.
     */
    private TrackContainer current;
}
