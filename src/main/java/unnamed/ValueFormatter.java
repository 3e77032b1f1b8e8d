package unnamed;

/**
 * Turns a control's value into the text it shows and reads typed text back.
 */
public interface ValueFormatter
{
    String format(double value);

    /**
     * The value as text; roundTo6 limits it to six significant digits and applyValueFactor scales
     * it by the formatter's display factor first.
     */
    String formatRounded(double value, boolean roundTo6, boolean applyValueFactor);

    double parse(String text);
}
