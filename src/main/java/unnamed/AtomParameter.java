package unnamed;

import com.drarovan.ramona.core.Asserts;

/**
 * A parameter or event a device declares (DeviceBase.declareParameters): its name and the
 * descriptions shown for it as a parameter and as an event.
 */
public abstract class AtomParameter
{
	private final String name;
	/**
	 * Both descriptions are empty until set, so a parameter without them shows nothing.
	 */
	private String description = "";
	private String eventDescription = "";

	protected AtomParameter (final String name)
	{
		// The name must be non-empty; this check only runs with assertions enabled.
		assert Asserts.check (name != null && !name.isEmpty ());
		this.name = name;
	}

	public String getName ()
	{
		return name;
	}

	public String getDescription ()
	{
		return description;
	}

	public void setDescription (final String description)
	{
		this.description = description;
	}

	public String getEventDescription ()
	{
		return eventDescription;
	}

	public void setEventDescription (final String eventDescription)
	{
		this.eventDescription = eventDescription;
	}
}
