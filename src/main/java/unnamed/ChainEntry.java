package unnamed;

/**
 * An entry of a chain model: the leading entry, a middle one or the trailing entry.
 */
public abstract class ChainEntry implements ChainItem
{
}
