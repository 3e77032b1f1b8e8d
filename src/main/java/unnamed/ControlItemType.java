package unnamed;

/**
 * A class whose objects take the role ControlItem.
 */
public interface ControlItemType
{
}
