package unnamed;

/**
 * The types of the program's own device models.
 */
public final class DeviceTypes
{
	/**
	 * DeviceType keeps Object's equals, so device types compare by identity against this one
	 * instance.
	 */
	public static final DeviceType VIBRATO = new DeviceType ();

	private DeviceTypes ()
	{
	}
}
