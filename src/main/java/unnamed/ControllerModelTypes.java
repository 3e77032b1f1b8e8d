package unnamed;

/**
 * The controller model classes: the controller setup.
 */
public final class ControllerModelTypes
{
	private ControllerModelTypes ()
	{
	}

	public static void registerTypes (final ContainerType container)
	{
		// The controller setup is registered under the package name "controller".
		ModelTypePackage.register (container, "controller",
				ServiceRegistry.getControllerSetup ());
	}
}
