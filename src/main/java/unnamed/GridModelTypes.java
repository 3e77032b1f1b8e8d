package unnamed;

/**
 * The grid model classes: the pitch grid settings.
 */
public final class GridModelTypes
{
	private GridModelTypes ()
	{
	}

	public static void registerTypes (final ContainerType container)
	{
		// Registers the pitch grid settings under the name "grid" in the given container.
		ModelTypePackage.register (container, "grid",
				ServiceRegistry.getPitchGridSettings ());
	}
}
