package unnamed;

/** The behaviour of track_or_track_group_selection (TrackOrTrackGroupSelection). */
public class SelectionBehavior implements Behavior {
}
