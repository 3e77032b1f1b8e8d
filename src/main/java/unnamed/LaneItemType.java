package unnamed;

/**
 * A class whose objects take the role LaneItem.
 */
public interface LaneItemType
{
}
