package unnamed;

/**
 * The arranger's cue-marker timeline: it holds the loop region and whether the loop is on.
 */
public class CueMarkerTrack
{
	/**
	 * The loop starts off.
	 */
	private final BooleanValue loopEnabled = new BooleanValue (false);
	private final LoopRegion loopRegion = new LoopRegion ();

	public BooleanValue loopEnabled ()
	{
		return loopEnabled;
	}

	/**
	 * Returns the same LoopRegion on every call, typed as ItemLayout, so edits to it persist.
	 */
	public ItemLayout loopRegion ()
	{
		return loopRegion;
	}
}
