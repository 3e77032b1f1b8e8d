/*
 * An immutable notice that one device parameter changed, carrying the parameter and its new value
 * on the 0..1 scale.
 */
package unnamed;

/** The value (0..1) of one of a device's parameters changed. */
public class NormalizedValueEvent
{
	public NormalizedValueEvent (final DeviceParameter parameter, final double normalizedValue)
	{
		this.parameter = parameter;
		// The value is stored as given; nothing here clamps it to 0..1.
		this.normalizedValue = normalizedValue;
	}

	public DeviceParameter getParameter ()
	{
		return parameter;
	}

	public double getNormalizedValue ()
	{
		return normalizedValue;
	}

	private final DeviceParameter parameter;
	private final double normalizedValue;
}
