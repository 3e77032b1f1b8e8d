package unnamed;

/**
 * A warp marker: the beat position (in the clip's content) that a time of the audio source (in
 * seconds) is pinned to.
 */
public class WarpMarker
{
	private final double position;
	private final double sourceTime;
	/**
	 * Set by WarpMap.addMarker when a later marker is added; null until then.
	 */
	WarpMarker next;

	public WarpMarker (final double position, final double sourceTime)
	{
		this.position = position;
		this.sourceTime = sourceTime;
	}

	public double getPosition ()
	{
		return position;
	}

	public double getSourceTime ()
	{
		return sourceTime;
	}

	/**
	 * The following marker of the map, null for the last.
	 */
	public WarpMarker getNext ()
	{
		return next;
	}
}
