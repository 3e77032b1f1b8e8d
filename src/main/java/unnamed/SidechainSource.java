package unnamed;

import com.drarovan.flt.document.core.master.device.Device;

/**
 * The audio output of a device, as a sidechain input takes it.
 */
public class SidechainSource
{
	private final Device device;

	public SidechainSource (final Device device)
	{
		// The device is stored as given.
		this.device = device;
	}

	public Device getDevice ()
	{
		return device;
	}
}
