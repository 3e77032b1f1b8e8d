package unnamed;

/**
 * An item of a chain model (ChainModel).
 */
public interface ChainItem
{
}
