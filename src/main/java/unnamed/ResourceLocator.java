package unnamed;

/**
 * Key of a resource in a cache: where to load it from.
 */
public interface ResourceLocator
{
}
