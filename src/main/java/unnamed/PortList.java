package unnamed;

/**
 * The ports of a module, each with the device asset plugged into it.
 */
public interface PortList
{
	int getCount ();

	DeviceAsset get (int index);
}
