package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The devices of a track's channel, in processing order. A new chain holds the channel's keytrack
 * device.
 */
public class DeviceChain implements com.drarovan.flt.document.core.master.device.DeviceChain, DeviceChainItem
{
	private final List<Device> devices = new ArrayList<> ();

	public DeviceChain ()
	{
		// Every new chain starts with the keytrack device at index 0.
		devices.add (new KeytrackDevice ());
	}

	public List<Device> getDevices ()
	{
		return Collections.unmodifiableList (devices);
	}

	public void insertDevice (final int index, final Device device)
	{
		// The index counts all devices, including the keytrack device.
		devices.add (index, device);
	}

	public void removeDevice (final Device device)
	{
		// The keytrack device can be removed too; getKeytrackDevice then returns null.
		devices.remove (device);
	}

	public KeytrackDevice getKeytrackDevice ()
	{
		// Returns the first keytrack device in chain order.
		for (final Device device : devices)
		{
			if (device instanceof KeytrackDevice)
				return (KeytrackDevice) device;
		}
		return null;
	}

	/**
	 * The index-th device placed from a device file (the keytrack device is not counted), null
	 * when there is none.
	 */
	@Override
	public com.drarovan.flt.document.core.master.device.Device getDevice (final int index)
	{
		final List<com.drarovan.flt.document.core.master.device.Device> placed = placedDevices ();
		// An out-of-range index gives null instead of throwing.
		return index >= 0 && index < placed.size () ? placed.get (index) : null;
	}

	/**
	 * Loads the device file and places its device before the index-th placed device (at the end
	 * when there are fewer).
	 */
	@Override
	public void insertDeviceFromFile (final String fileLocation, final int index)
	{
		final com.drarovan.flt.document.core.master.device.Device next = getDevice (index);
		// If loading throws, nothing is inserted.
		final com.drarovan.flt.document.core.master.device.Device device = com.drarovan.flt.document.core.master.device.Device.load (new java.io.File (fileLocation));
		// Maps the placed index to the full list. With the keytrack device at 0 and A at 1, index
		// 0 inserts at 1, before A, and index 5 appends.
		devices.add (next == null ? devices.size () : devices.indexOf (next), device);
	}

	private List<com.drarovan.flt.document.core.master.device.Device> placedDevices ()
	{
		final List<com.drarovan.flt.document.core.master.device.Device> placed = new ArrayList<> ();
		// Keeps chain order and skips devices that are not placed.
		for (final Device device : devices)
			if (device instanceof com.drarovan.flt.document.core.master.device.Device)
				placed.add ((com.drarovan.flt.document.core.master.device.Device) device);
		return placed;
	}
}
