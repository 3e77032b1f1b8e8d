package unnamed;

/**
 * Base of the content-root bindings.
 */
public interface ContentRootBase
{
}
