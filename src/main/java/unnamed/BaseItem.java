package unnamed;

/**
 * Base of the items of a graph.
 */
public abstract class BaseItem
{
}
