package unnamed;

/** A member of track_or_track_group_selection (TrackOrTrackGroupSelection); see {@link SchemaMember}. */
public class TrackSelector extends SchemaMember {
    public TrackSelector() {
        // Passes its own class name as the member name.
        super("TrackSelector");
    }
}
