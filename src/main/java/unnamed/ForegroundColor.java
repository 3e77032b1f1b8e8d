package unnamed;

/**
 * The colour text and icons are drawn in on the current display theme.
 */
public final class ForegroundColor
{
	private ForegroundColor ()
	{
	}

	public static ColorSwatch current ()
	{
		// The swatch is looked up on every call, so a theme change shows on the next call.
		return Services.instance ().getProvider ().getDisplayTheme ().getTextSwatch ();
	}
}
