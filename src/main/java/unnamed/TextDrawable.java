package unnamed;

/**
 * A text shown as an item's label.
 */
public class TextDrawable implements Drawable, TextValue
{
	public TextDrawable (final String text)
	{
		// The text is stored as given, so a null text stays null.
		this.text = text;
	}

	@Override
	public String getText ()
	{
		return text;
	}

	private final String text;
}
