package unnamed;

/**
 * An object in the role LayoutItem; its class is a LayoutItemType. The generated bases hand an object out
 * under each of its roles (asLayoutItem, getLayoutItemType).
 */
public interface LayoutItem
{
}
