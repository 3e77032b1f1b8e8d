package unnamed;

/**
 * Something a value can be given to.
 */
public interface ValueTarget
{
}
