package unnamed;

/**
 * The modulator model classes (none in the program yet).
 */
public final class ModulatorModelTypes
{
	private ModulatorModelTypes ()
	{
	}

	public static void registerTypes (final ContainerType container)
	{
		// No classes are given, so register adds no package for this area.
		ModelTypePackage.register (container, "modulator");
	}
}
