package unnamed;

/** A member of track_or_track_group_selection (TrackOrTrackGroupSelection); see {@link SchemaMember}. */
public class AutomationSelector extends SchemaMember {
    public AutomationSelector() {
        // The name given is the class's own simple name.
        super("AutomationSelector");
    }
}
