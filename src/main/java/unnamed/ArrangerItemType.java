package unnamed;

/**
 * A class whose objects take the role ArrangerItem.
 */
public interface ArrangerItemType
{
}
