package unnamed;

/**
 * The first entry of a chain model.
 */
public class LeadingEntry extends ChainEntry
{
	protected LeadingEntry ()
	{
	}

	public static LeadingEntry create ()
	{
		// Each call gives a new entry through the protected constructor.
		return new LeadingEntry ();
	}
}
