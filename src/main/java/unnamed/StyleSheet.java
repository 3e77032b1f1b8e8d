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
}
