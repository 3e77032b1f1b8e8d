package unnamed;

/**
 * A device as an asset of a module's port: what the device made for the port comes from.
 */
public interface DeviceAsset extends PortInfo
{
	/**
	 * Makes the device that the port's content comes from.
	 */
	Device createDevice ();
}
