package unnamed;

/**
 * The timelines above the arranger's tracks.
 */
public class ArrangerTimelines
{
	/**
	 * One cue marker track, made with the timelines and kept for as long as they exist.
	 */
	private final CueMarkerTrack cueMarkerTimeline = new CueMarkerTrack ();

	public CueMarkerTrack cueMarkerTimeline ()
	{
		return cueMarkerTimeline;
	}
}
