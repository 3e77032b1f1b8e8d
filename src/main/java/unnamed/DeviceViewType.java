package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/**
 * The class of the device view proxies (DeviceView).
 */
public class DeviceViewType extends ClassDescriptor
{
	DeviceViewType ()
	{
		super ("device_view", 0);
	}

	@Override
	protected CoreBinding createBinding ()
	{
		// Each binding this class makes is a new DeviceView.
		return new DeviceView ();
	}
}
