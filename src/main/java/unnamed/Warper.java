package unnamed;

/**
 * How an audio clip's source is laid onto beats: its warp markers and the onsets found in the
 * source.
 */
public class Warper
{
	/**
	 * Both are created once and never replaced; callers change them in place.
	 */
	private final WarpMap warpMap = new WarpMap ();
	private final OnsetList onsetList = new OnsetList ();

	public WarpMap getWarpMap ()
	{
		return warpMap;
	}

	public OnsetList getOnsetList ()
	{
		return onsetList;
	}
}
