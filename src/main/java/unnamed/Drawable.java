package unnamed;

/**
 * What a chooser shows for an item: an icon or a text label.
 */
public interface Drawable
{
}
