package unnamed;

/**
 * A named style of buttons.
 */
public class ButtonStyle extends NamedStyle
{
	public ButtonStyle (final String name, final WidgetStyle base)
	{
		// The name and base go to NamedStyle unchanged.
		super (name, base);
	}
}
