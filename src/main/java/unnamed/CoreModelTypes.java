package unnamed;

/**
 * The core model types beside the root object class (which every registry's core package holds): the reference class.
 */
public final class CoreModelTypes
{
	/**
	 * Holds only a static method and is never instantiated.
	 */
	private CoreModelTypes ()
	{
	}

	public static void registerTypes (final ContainerType container)
	{
		// The root object class is not registered here; CorePackage adds it.
		ModelTypePackage.register (container, "reference",
				ServiceRegistry.referenceType ());
	}
}
