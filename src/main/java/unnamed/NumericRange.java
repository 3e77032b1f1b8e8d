/*
 * Describes a real parameter's range and converts between plain values and normalized 0..1
 * positions. The conversion is linear or base-10 logarithmic, as the domain chooses. Instances
 * come only from create, which asserts that the bounds are ordered, that the default lies within
 * them, and that a log range starts above zero.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;

/**
 * The range of a real parameter: bounds, default, the scale the value runs on between the bounds
 * (the domain), the scale a control maps it with, and its unit.
 */
public final class NumericRange implements ValueType
{
	private final double minimum;
	private final double maximum;
	private final double defaultValue;
	private final InterpolationMode domain;
	/**
	 * The control mapping is only stored and returned; the conversions below use the domain
	 * instead.
	 */
	private final InterpolationMode controlMapping;
	private final ValueUnit unit;

	private NumericRange (final double minimum, final double maximum, final double defaultValue,
		final InterpolationMode domain, final InterpolationMode controlMapping, final ValueUnit unit)
	{
		this.minimum = minimum;
		this.maximum = maximum;
		this.defaultValue = defaultValue;
		this.domain = domain;
		this.controlMapping = controlMapping;
		this.unit = unit;
	}

	public static NumericRange create (final double minimum, final double maximum, final double defaultValue,
		final InterpolationMode domain, final InterpolationMode controlMapping, final ValueUnit unit)
	{
		assert Asserts.check (minimum < maximum);
		assert Asserts.check (defaultValue >= minimum && defaultValue <= maximum);
		assert Asserts.check (domain != InterpolationMode.LOG10 || minimum > 0);
		return new NumericRange (minimum, maximum, defaultValue, domain, controlMapping, unit);
	}

	public double getMinimum ()
	{
		return minimum;
	}

	public double getMaximum ()
	{
		return maximum;
	}

	public double getDefaultValue ()
	{
		return defaultValue;
	}

	public InterpolationMode getControlMapping ()
	{
		return controlMapping;
	}

	@Override
	public double toNormalized (final double value)
	{
		// Log example: with a range of 20..20000, the value 632.46 gives (2.801 - 1.301) / (4.301
		// - 1.301) = 0.5. Values outside the bounds map outside 0..1, because nothing clamps them.
		if (domain == InterpolationMode.LOG10)
			return (Math.log10 (value) - Math.log10 (minimum)) / (Math.log10 (maximum) - Math.log10 (minimum));
		// A minimum below the maximum keeps the divisor nonzero. For example, the value 0 in the
		// range -1..1 gives 0.5.
		return (value - minimum) / (maximum - minimum);
	}

	@Override
	public double fromNormalized (final double normalized)
	{
		// This is the inverse of toNormalized. On the 20..20000 log range, 0.5 gives 10^(1.301 +
		// 1.5) = 632.46.
		if (domain == InterpolationMode.LOG10)
			return Math.pow (10, Math.log10 (minimum) + normalized * (Math.log10 (maximum) - Math.log10 (minimum)));
		return minimum + normalized * (maximum - minimum);
	}

	@Override
	public InterpolationMode getDomain ()
	{
		return domain;
	}

	@Override
	public ValueUnit getUnit ()
	{
		return unit;
	}
}
