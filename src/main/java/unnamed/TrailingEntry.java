package unnamed;

/**
 * The last entry of a chain model.
 */
public class TrailingEntry extends ChainEntry
{
	protected TrailingEntry ()
	{
	}

	/**
	 * Each call makes a new entry; none is shared.
	 */
	public static TrailingEntry create ()
	{
		return new TrailingEntry ();
	}
}
