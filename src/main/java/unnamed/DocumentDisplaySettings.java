package unnamed;

/** How a document shows its parameters: its display mode, null for plain values. */
public class DocumentDisplaySettings
{
	public ParameterDisplayMode getDisplayMode ()
	{
		return displayMode;
	}

	public void setDisplayMode (final ParameterDisplayMode displayMode)
	{
		this.displayMode = displayMode;
	}

	/**
	 * Volatile because it is read and written without a lock: each read sees the latest value set.
	 */
	private volatile ParameterDisplayMode displayMode;

	/** The name the settings are shown under; null for none. */
	public TextValue getName ()
	{
		return name;
	}

	public void setName (final TextValue name)
	{
		final TextValue oldName = this.name;
		this.name = name;
		// Compared by identity: setting the same object again fires nothing, but an equal,
		// distinct value still fires.
		if (oldName != name)
			listeners.fireValueChanged (this, name, oldName);
	}

	/** Listeners hear of a new name (the event's value). */
	public void addListener (final ValueListener listener)
	{
		listeners.addListener (listener);
	}

	public void removeListener (final ValueListener listener)
	{
		listeners.removeListener (listener);
	}

	private volatile TextValue name;
	private final ListenerList listeners = new ListenerList ();
}
