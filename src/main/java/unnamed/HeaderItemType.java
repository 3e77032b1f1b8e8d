package unnamed;

/**
 * A class whose objects take the role HeaderItem.
 */
public interface HeaderItemType
{
}
