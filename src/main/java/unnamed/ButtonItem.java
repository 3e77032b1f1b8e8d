package unnamed;

/**
 * An object in the role ButtonItem; its class is a ButtonItemType. The generated bases hand an object out
 * under each of its roles (asButtonItem, getButtonItemType).
 */
public interface ButtonItem
{
}
