package unnamed;

/**
 * An object in the role ControlItem; its class is a ControlItemType. The generated bases hand an object out
 * under each of its roles (asControlItem, getControlItemType).
 */
public interface ControlItem
{
}
