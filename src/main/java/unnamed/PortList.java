package unnamed;

/**
 * The ports of a module, each with the device asset plugged into it; the module's inputs and
 * outputs among them.
 */
public interface PortList extends EventPorts
{
	int getCount ();

	@Override
	DeviceAsset get (int index);

	@Override
	default int size ()
	{
		return getCount ();
	}
}
