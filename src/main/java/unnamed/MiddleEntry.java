package unnamed;

/**
 * An entry between the first and the last of a chain model.
 */
public class MiddleEntry extends ChainEntry
{
	protected MiddleEntry ()
	{
	}

	/**
	 * Each call gives a new entry; the protected constructor leaves room for subclasses.
	 */
	public static MiddleEntry create ()
	{
		return new MiddleEntry ();
	}
}
