/*
 * A stateless singleton formatter that rounds values to whole numbers.
 */
package unnamed;

public class RoundedValueFormatter implements ValueFormatter
{
    public static ValueFormatter getInstance()
    {
        return RoundedValueFormatter.INSTANCE;
    }

    @Override
    public String format(final double value)
    {
        // Adds the prefix "Value: ", so parse cannot read format's output back.
        return "Value: " + formatRounded(value, true, true);
    }

    @Override
    public String formatRounded(final double value, final boolean roundTo6, final boolean applyValueFactor)
    {
        // Ignores both flags. Math.round rounds halves up, turning 2.5 into 3 and −2.5 into −2,
        // and the int cast wraps values beyond the int range.
        return String.valueOf((int)Math.round(value));
    }

    @Override
    public double parse(final String str)
    {
        // Throws NumberFormatException for text that is not a number.
        return Double.valueOf(str).doubleValue();
    }

    private static RoundedValueFormatter INSTANCE;

    static
    {
        INSTANCE = new RoundedValueFormatter();
    }
}
