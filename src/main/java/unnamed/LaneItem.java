package unnamed;

/**
 * An object in the role LaneItem; its class is a LaneItemType. The generated bases hand an object out
 * under each of its roles (asLaneItem, getLaneItemType).
 */
public interface LaneItem
{
}
