package unnamed;

/**
 * A value change as listeners receive it: the value handle that changed (the source) and the
 * value it changed to.
 */
public class Event
{
	private final Object source;
	private final Object newValue;

	public Event (final Object source, final Object newValue)
	{
		this.source = source;
		this.newValue = newValue;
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
		return newValue;
	}

	public Object getNewValue ()
	{
		return newValue;
	}
}
