package unnamed;

/**
 * The frame of a popup: the style of its header (null for the palette's) and how its corners
 * clip what it shows.
 */
public class Bezel
{
	public Bezel (final Style headerStyle, final int clip)
	{
		this.headerStyle = headerStyle;
		this.clip = clip;
	}

	public Style getHeaderStyle ()
	{
		return headerStyle;
	}

	/**
	 * The corner radius that clips the popup's content.
	 */
	public int getClip ()
	{
		return clip;
	}

	private final Style headerStyle;
	private final int clip;
}
