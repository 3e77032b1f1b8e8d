package unnamed;

/**
 * A class whose objects take the role ButtonRowItem.
 */
public interface ButtonRowItemType
{
}
