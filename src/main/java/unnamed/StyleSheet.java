package unnamed;

/**
 * Styles a view node and what it shows (a panel's or an item's palette).
 */
public interface StyleSheet
{
	/**
	 * The swatch the node's background is painted with, or null to show its parent's.
	 */
	ColorSwatch getBackgroundColor ();

	/**
	 * The widget style of that name, from the styles of the user interface (their default where
	 * none has the name).
	 */
	default NamedStyle lookup (final String name)
	{
		final StyleSet<WidgetStyle> styles = Services.instance ().getProvider ().styles ();
		final WidgetStyle style = styles.find (name);
		// A style that is already a NamedStyle is returned as it is.
		if (style instanceof NamedStyle)
			return (NamedStyle) style;
		// Otherwise a new wrapper is made on each call, so two lookups of the same name give
		// distinct objects. An unknown name wraps the default.
		return new NamedStyle (name, style != null ? style : styles.getDefault ());
	}
}
