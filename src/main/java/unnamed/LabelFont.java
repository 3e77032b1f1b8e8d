package unnamed;

/**
 * The font a label is drawn in: a pixel size and whether it is bold.
 */
public final class LabelFont
{
	public LabelFont (final int size, final boolean bold)
	{
		this.size = size;
		this.bold = bold;
	}

	/**
	 * The label font of the current display theme.
	 */
	public static LabelFont current ()
	{
		// Looked up on every call, so a change of display theme shows at the next call.
		return Services.instance ().getProvider ().getDisplayTheme ().getStyles ().getLabelFont ();
	}

	public int getSize ()
	{
		return size;
	}

	public boolean isBold ()
	{
		return bold;
	}

	private final int size;
	private final boolean bold;
}
