package unnamed;

/**
 * Base of the listener types.
 */
public interface BaseListener
{
}
