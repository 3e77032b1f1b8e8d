package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Turns values into text and back. The static methods format a value in a unit.
 */
public interface ValueFormatter
{
	String format (double value);

	String formatRounded (double value, boolean roundTo6, boolean applyValueFactor);

	double parse (String text);

	/** The value as shown: a LOG10 value is shown as the power of ten it stands for. */
	static double applyDomain (final InterpolationMode domain, final double value)
	{
		// A LOG10 value of 2 is shown as 100; every other domain is shown unchanged.
		return domain == InterpolationMode.LOG10 ? Math.pow (10, value) : value;
	}

	/**
	 * The value with two decimals (one when compact, six when roundTo6), trailing zeros left out,
	 * followed by the unit when showUnit is set.
	 */
	static String format (final double value, final ValueUnit unit, final boolean compact, final boolean showUnit, final boolean roundTo6)
	{
		// roundTo6 takes precedence over compact: with both set there are six decimals.
		final int decimals = roundTo6 ? 6 : compact ? 1 : 2;
		// With two decimals, 1.005 gives "1.01", 2.50 gives "2.5" and 1.0 gives "1". NaN and
		// infinite values throw NumberFormatException from BigDecimal.valueOf.
		String text = BigDecimal.valueOf (value).setScale (decimals, RoundingMode.HALF_UP).stripTrailingZeros ().toPlainString ();
		if (text.equals ("-0"))
		{
			text = "0";
		}
		return showUnit && unit != null ? text + unit.getSuffix () : text;
	}
}
