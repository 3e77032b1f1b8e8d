package unnamed;

/**
 * A class whose objects take the role BindableItem.
 */
public interface BindableItemType
{
}
