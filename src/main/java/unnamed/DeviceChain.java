package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The devices of a track's channel, in processing order. A new chain holds the channel's keytrack
 * device.
 */
public class DeviceChain
{
	private final List<Device> devices = new ArrayList<> ();

	public DeviceChain ()
	{
		devices.add (new KeytrackDevice ());
	}

	public List<Device> getDevices ()
	{
		return Collections.unmodifiableList (devices);
	}

	public void insertDevice (final int index, final Device device)
	{
		devices.add (index, device);
	}

	public void removeDevice (final Device device)
	{
		devices.remove (device);
	}

	public KeytrackDevice getKeytrackDevice ()
	{
		for (final Device device : devices)
		{
			if (device instanceof KeytrackDevice)
				return (KeytrackDevice) device;
		}
		return null;
	}
}
