package unnamed;

/**
 * The type of a reference to an object of any class.
 */
public final class ObjectRefType
{
	/**
	 * Holds only a static accessor; no instances are made.
	 */
	private ObjectRefType ()
	{
	}

	public static Descriptor get ()
	{
		// Looked up through ServiceRegistry on every call, not cached here.
		return ServiceRegistry.getSchema ().getCorePackage ().getObjectClass ().getClassContext ();
	}
}
