package unnamed;

/** The text a device shows for one of its parameters changed. */
public class DisplayedValueEvent
{
	public DisplayedValueEvent (final DeviceParameter parameter, final String text)
	{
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

	private final DeviceParameter parameter;
	private final String text;
}
