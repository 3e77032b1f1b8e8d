package unnamed;

/**
 * A widget style that also names the font its labels are drawn in; its text swatch is the label
 * colour.
 */
public class LabelStyle extends NamedStyle
{
	public LabelStyle (final String name, final WidgetStyle base, final LabelFont font)
	{
		super (name, base);
		this.font = font;
	}

	public LabelFont getFont ()
	{
		return font;
	}

	/**
	 * Draws label in this style's font and text colour.
	 */
	public void applyTo (final TextLabel label)
	{
		// Overwrites the label's own font and text colour with this style's.
		label.setFont (font);
		label.setTextColor (getTextSwatch ());
	}

	private final LabelFont font;
}
