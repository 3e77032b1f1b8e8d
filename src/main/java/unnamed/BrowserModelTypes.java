package unnamed;

/**
 * The browser model classes (none in the program yet).
 */
public final class BrowserModelTypes
{
	private BrowserModelTypes ()
	{
	}

	public static void registerTypes (final ContainerType container)
	{
		// Registers the package as browser even while it holds no types.
		ModelTypePackage.register (container, "browser");
	}
}
