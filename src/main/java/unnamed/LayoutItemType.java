package unnamed;

/**
 * A class whose objects take the role LayoutItem.
 */
public interface LayoutItemType
{
}
