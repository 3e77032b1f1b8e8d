package unnamed;

/**
 * Third level of the generated object classes (the first commit also calls it ConfigNode,
 * ModelInfo and RoutingHost).
 */
public abstract class HostBinding extends TrackHost
{
	/**
	 * Protected and empty; it only adds a level to the class chain.
	 */
	protected HostBinding ()
	{
	}
}
