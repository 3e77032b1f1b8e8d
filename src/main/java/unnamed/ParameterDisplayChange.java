package unnamed;

import com.drarovan.flt.document.core.master.device.DeviceInstance;

/**
 * The displayed value of a device's child parameter changed: the device, the parameter and the
 * text now shown.
 */
public class ParameterDisplayChange
{
	private final DeviceInstance device;
	private final DeviceParameter parameter;
	private final String text;

	/**
	 * All three are kept as given; none is checked for null.
	 */
	public ParameterDisplayChange (final DeviceInstance device, final DeviceParameter parameter, final String text)
	{
		this.device = device;
		this.parameter = parameter;
		this.text = text;
	}

	public DeviceParameter getParameter ()
	{
		return parameter;
	}

	public String getText ()
	{
		return text;
	}
}
