package unnamed;

/**
 * Something that can be shown in a view.
 */
public interface Viewable
{
}
