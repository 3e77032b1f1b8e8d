package unnamed;

/**
 * An object in the role BindableItem; its class is a BindableItemType. The generated bases hand an object out
 * under each of its roles (asBindableItem, getBindableItemType).
 */
public interface BindableItem
{
}
