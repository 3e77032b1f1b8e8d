package unnamed;

/**
 * A value change as listeners receive it: the value handle that changed (the source) and the
 * value it changed to.
 */
public class Event
{
	private final Object source;
	private final Object newValue;
	private final Object oldValue;

	public Event (final Object source, final Object newValue)
	{
		// The old value stays null when only the new one is known.
		this (source, newValue, null);
	}

	public Event (final Object source, final Object newValue, final Object oldValue)
	{
		this.source = source;
		this.newValue = newValue;
		this.oldValue = oldValue;
	}

	/**
	 * The value before the change (null where the source tells only the new value).
	 */
	public Object getOldValue ()
	{
		return oldValue;
	}

	public Object getSource ()
	{
		return source;
	}

	/**
	 * The value after the change, same as {@link #getNewValue()}.
	 */
	public Object getValue ()
	{
		// getValue, getNewValue, getItem and getState all return the same field, under names
		// suited to the kind of listener.
		return newValue;
	}

	public Object getNewValue ()
	{
		return newValue;
	}

	/** The item the event is about: the new value. */
	public Object getItem ()
	{
		return newValue;
	}

	/** The state a state change went to (its new value). */
	public Object getState ()
	{
		return newValue;
	}
}
