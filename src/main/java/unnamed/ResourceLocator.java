package unnamed;

/**
 * Key of a resource in a cache: where to load it from.
 */
public interface ResourceLocator
{
	/** Where the resource is, relative to the content root it is loaded from. */
	String getPath ();
}
