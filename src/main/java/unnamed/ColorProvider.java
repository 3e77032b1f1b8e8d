package unnamed;

/**
 * Gives the colour a chooser shows an item in, or null for none.
 */
public interface ColorProvider
{
	/**
	 * Null means the item is shown without any colour.
	 */
	ColorSwatch getColor (Object item);
}
