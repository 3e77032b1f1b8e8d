package unnamed;

/**
 * A sample of a curve: a time and the curve's value there.
 */
public class SampledPoint
{
	private final double time;
	private final double value;

	public SampledPoint (final double time, final double value)
	{
		this.time = time;
		this.value = value;
	}

	public double getTime ()
	{
		return time;
	}

	public double getValue ()
	{
		return value;
	}

	/**
	 * The slope of the straight line to next; 0 for the last point or when next is not later.
	 */
	public double slopeTo (final SampledPoint next)
	{
		// An equal or earlier time returns 0 instead of dividing by zero or by a negative span.
		if (next == null || next.time <= time)
			return 0.0;
		// From (1, 2) to (3, 6) the slope is (6-2)/(3-1) = 2.
		return (next.value - value) / (next.time - time);
	}
}
