package unnamed;

/**
 * A view node that stands for a device in a view of the module that is the device.
 */
public class DeviceRef extends ComponentNode
{
	/**
	 * The device is fixed at construction, and getDevice always returns it.
	 */
	public DeviceRef (final Device device)
	{
		this.device = device;
	}

	public Device getDevice ()
	{
		return device;
	}

	private final Device device;
}
