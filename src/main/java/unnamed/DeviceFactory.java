package unnamed;

/**
 * Makes the device of a device asset.
 */
public final class DeviceFactory
{
	/**
	 * Only the static create is used; the private constructor keeps instances from being made.
	 */
	private DeviceFactory ()
	{
	}

	public static Object create (final DeviceAsset asset)
	{
		return asset.createDevice ();
	}
}
