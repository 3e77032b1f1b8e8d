package unnamed;

/** A device parameter that triggers an action; its default says whether it starts enabled. */
public final class TriggerParameter extends AtomParameter
{
	/**
	 * false until setDefaultValue is called.
	 */
	private boolean defaultValue;

	private TriggerParameter (final String name)
	{
		super (name);
	}

	/**
	 * Each call makes a new parameter whose default is false.
	 */
	public static TriggerParameter create (final String name)
	{
		return new TriggerParameter (name);
	}

	public boolean getDefaultValue ()
	{
		return defaultValue;
	}

	public void setDefaultValue (final boolean defaultValue)
	{
		this.defaultValue = defaultValue;
	}
}
