package unnamed;

/**
 * A class whose objects take the role ButtonItem.
 */
public interface ButtonItemType
{
}
