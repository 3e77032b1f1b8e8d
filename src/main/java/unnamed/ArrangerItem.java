package unnamed;

/**
 * An object in the role ArrangerItem; its class is a ArrangerItemType. The generated bases hand an object out
 * under each of its roles (asArrangerItem, getArrangerItemType).
 */
public interface ArrangerItem
{
}
