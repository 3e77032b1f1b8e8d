package unnamed;

/** An integer device parameter or event; without a range it takes any index. */
public final class IntegerParameter extends AtomParameter
{
	/**
	 * Null when the parameter takes any index; create(name) leaves it so.
	 */
	private final IntegerRange range;

	private IntegerParameter (final String name, final IntegerRange range)
	{
		super (name);
		this.range = range;
	}

	public static IntegerParameter create (final String name)
	{
		return new IntegerParameter (name, null);
	}

	/**
	 * A null range here is the same as create(name): an unbounded index.
	 */
	public static IntegerParameter create (final String name, final IntegerRange range)
	{
		return new IntegerParameter (name, range);
	}

	/** The range, or null for an unbounded index. */
	public IntegerRange getRange ()
	{
		return range;
	}
}
