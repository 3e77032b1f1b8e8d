package unnamed;

/**
 * The named colours of a theme that views fall back to.
 */
public class ThemeColorSet
{
	public ThemeColorSet (final ColorSwatch fallbackColor)
	{
		this.fallbackColor = fallbackColor;
	}

	/**
	 * The colour of an item that has none of its own.
	 */
	public ColorSwatch getFallbackColor ()
	{
		return fallbackColor;
	}

	private final ColorSwatch fallbackColor;
}
