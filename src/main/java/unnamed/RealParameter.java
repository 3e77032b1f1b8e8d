/*
 * Pairs a parameter name, passed up to AtomParameter, with a numeric range; outside this class,
 * instances come only from create, as the constructor is private.
 */
package unnamed;

/** A real-valued device parameter over a numeric range. */
public final class RealParameter extends AtomParameter
{
	private final NumericRange range;

	private RealParameter (final String name, final NumericRange range)
	{
		super (name);
		this.range = range;
	}

	public static RealParameter create (final String name, final NumericRange range)
	{
		return new RealParameter (name, range);
	}

	public NumericRange getRange ()
	{
		return range;
	}
}
