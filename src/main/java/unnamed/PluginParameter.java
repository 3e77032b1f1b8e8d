package unnamed;

/**
 * A parameter a plug-in reports for its device, by the plug-in's id: its value (0..1) and the text
 * the plug-in shows for it. Its listeners hear every change (the event's value is this parameter).
 */
public class PluginParameter implements DeviceParameter
{
	public PluginParameter (final String id, final double normalizedValue, final String displayedValue)
	{
		this.id = id;
		this.normalizedValue = normalizedValue;
		this.displayedValue = displayedValue;
	}

	@Override
	public String getId ()
	{
		return id;
	}

	public double getNormalizedValue ()
	{
		return normalizedValue;
	}

	@Override
	public String getDisplayedValue ()
	{
		return displayedValue;
	}

	/** The plug-in reports a new value and the text it shows for it. */
	public void setValue (final double normalizedValue, final String displayedValue)
	{
		// The text counts too, so a new display string with the same value still notifies.
		// displayedValue must not be null. A NaN value never equals the old one, so it always
		// notifies.
		final boolean changed = normalizedValue != this.normalizedValue || !displayedValue.equals (this.displayedValue);
		// Both fields are stored even when nothing changed; only the event is skipped.
		this.normalizedValue = normalizedValue;
		this.displayedValue = displayedValue;
		// Fired after both fields are set, so listeners read the new pair.
		if (changed)
			listeners.fireValueChanged (this, this, null);
	}

	public void addListener (final ValueListener listener)
	{
		listeners.addListener (listener);
	}

	public void removeListener (final ValueListener listener)
	{
		listeners.removeListener (listener);
	}

	/** A plug-in parameter is bound by its id alone; it holds no user bindings. */
	@Override
	public ParameterBinding findBinding (final String userName, final String sessionId)
	{
		return null;
	}

	@Override
	public void setIndex (final int index)
	{
		this.index = index;
	}

	@Override
	public void setLabel (final String label)
	{
		this.label = label;
	}

	private final String id;
	private final ListenerList listeners = new ListenerList ();
	/**
	 * Volatile, so a reader on another thread sees each new value. The two fields change one at a
	 * time, not as a pair.
	 */
	private volatile double normalizedValue;
	private volatile String displayedValue;
	/**
	 * -1 until setIndex is called.
	 */
	private int index = -1;
	private String label;
}
