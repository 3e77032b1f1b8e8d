package unnamed;

/**
 * A task handed to another thread to run later.
 */
public abstract class DeferredTask implements Runnable
{
}
