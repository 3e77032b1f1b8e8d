package unnamed;

/**
 * Sizes for a display resolution: 96 dpi is the unscaled size.
 */
public final class Scaling
{
    public static final int BASE_DPI = 96;

    private Scaling()
    {
    }

    public static double factor(final int dpi)
    {
        // Double division: 120 dpi gives 1.25, not 1.
        return dpi / (double)BASE_DPI;
    }

    /**
     * The size in pixels at that resolution, rounded up to a whole multiple of step.
     */
    public static long scaledSize(final double size, final int dpi, final int step)
    {
        // At 144 dpi with size 10 and step 4: 10 × 1.5 = 15, ceil(15/4) = 4, so 16.
        return (long)Math.ceil(size * factor(dpi) / step) * step;
    }
}
