package unnamed;

/**
 * Tells a component that what it shows was brought up to date by its source.
 */
public class UpdateEvent
{
	private final Object source;

	/**
	 * source is stored as given, without a null check.
	 */
	public UpdateEvent (final Object source)
	{
		this.source = source;
	}

	public Object getSource ()
	{
		return source;
	}
}
