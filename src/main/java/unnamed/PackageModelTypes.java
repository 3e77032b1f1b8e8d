package unnamed;

/**
 * The package model classes: the package and version-conflict themes.
 */
public final class PackageModelTypes
{
	private PackageModelTypes ()
	{
	}

	public static void registerTypes (final ContainerType container)
	{
		// Both theme classes are registered under the one name "package".
		ModelTypePackage.register (container, "package",
				ServiceRegistry.getPackageThemeClass (),
				ServiceRegistry.getVersionConflictThemeClass ());
	}
}
