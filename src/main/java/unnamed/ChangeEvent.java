package unnamed;

/**
 * Tells a component that what it shows has changed at its source.
 */
public class ChangeEvent
{
	private final Object source;

	public ChangeEvent (final Object source)
	{
		// The source is kept as given; null is not rejected.
		this.source = source;
	}

	public Object getSource ()
	{
		return source;
	}
}
