package unnamed;

/**
 * A value scale: values run from -scale to +scale.
 */
public final class Measure implements ModulatorSource
{
	/**
	 * No range check: a zero or negative scale is kept as given.
	 */
	public static Measure from (final double scale)
	{
		return new Measure (scale);
	}

	private Measure (final double scale)
	{
		this.scale = scale;
	}

	@Override
	public double getScale ()
	{
		return scale;
	}

	private final double scale;
}
