package unnamed;

/**
 * An object in the role HeaderItem; its class is a HeaderItemType. The generated bases hand an object out
 * under each of its roles (asHeaderItem, getHeaderItemType).
 */
public interface HeaderItem
{
}
