package unnamed;

/**
 * The data of a clip an editor shows: the time range its value editors cover.
 */
public class ClipData
{
	/**
	 * The range is kept as given and never replaced.
	 */
	public ClipData (final RenderRange range)
	{
		this.range = range;
	}

	public RenderRange getRange ()
	{
		return range;
	}

	private final RenderRange range;
}
