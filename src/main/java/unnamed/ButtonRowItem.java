package unnamed;

/**
 * An object in the role ButtonRowItem; its class is a ButtonRowItemType. The generated bases hand an object out
 * under each of its roles (asButtonRowItem, getButtonRowItemType).
 */
public interface ButtonRowItem
{
}
