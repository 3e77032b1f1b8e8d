package unnamed;

/** The events of track_or_track_group_selection (TrackOrTrackGroupSelection). */
public class SelectionEvents implements Events {
}
