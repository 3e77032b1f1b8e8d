package unnamed;

/**
 * The device model classes: panel devices, the drum choke module and the device view.
 */
public final class DeviceModelTypes
{
	private DeviceModelTypes ()
	{
	}

	public static void registerTypes (final ContainerType container)
	{
		// Registers the three device classes under the name "device" in the container.
		ModelTypePackage.register (container, "device",
				ServiceRegistry.getPanelDevice (),
				ServiceRegistry.getDrumChokeModule (),
				ServiceRegistry.deviceViewType ());
	}
}
