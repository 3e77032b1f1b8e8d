package unnamed;

/**
 * Where a component reports errors it cannot handle itself.
 */
public interface ErrorHandler
{
}
