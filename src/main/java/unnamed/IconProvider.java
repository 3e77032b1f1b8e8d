package unnamed;

/**
 * Gives the icon a chooser shows for an item, or null for none.
 */
public interface IconProvider
{
	/**
	 * The item may be any object; a null result means the chooser shows no icon.
	 */
	Drawable getIcon (Object item);
}
