package unnamed;

/**
 * A node that a wrapper passes on to.
 */
public interface WrappedNode
{
}
