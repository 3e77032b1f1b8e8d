package unnamed;

/**
 * A label whose text is fixed (a device's display name).
 */
public class StaticLabel extends Label
{
	private final String text;

	public StaticLabel (final String text)
	{
		this.text = text;
	}

	public String getText ()
	{
		return text;
	}

	@Override
	public String toString ()
	{
		// Shows the fixed text wherever the label is printed as a string.
		return text;
	}
}
