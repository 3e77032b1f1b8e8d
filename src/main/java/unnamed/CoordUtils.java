package unnamed;

/**
 * Pixel arithmetic for lanes: rounding to whole pixels, mapping values onto a lane's height and
 * testing points against clips.
 */
public final class CoordUtils {
    private CoordUtils() {
    }

    public static double floor(final double v) {
        return Math.floor(v);
    }

    public static double ceil(final double v) {
        return Math.ceil(v);
    }

    public static double round(final double v) {
        // Math.round rounds halves up: 0.5 becomes 1 and -0.5 becomes 0.
        return Math.round(v);
    }

    /**
     * Moves a coordinate to the nearest pixel boundary, so fills start on whole pixels.
     */
    public static double snap(final double v) {
        return Math.round(v);
    }

    /**
     * The x of a fraction (0..1) of a width with a margin kept free at both ends: fraction 0.5 of
     * 100 pixels with a margin of 6 is 50.
     */
    public static double fractionToX(final long width, final double fraction, final int margin) {
        // Fraction 0 gives margin and 1 gives width minus margin. Fractions outside 0..1 land in
        // the margins or beyond.
        return margin + fraction * (width - 2 * margin);
    }

    /**
     * The x of a position in a view width pixels wide that shows visibleLength positions from
     * visibleStart, rounded to whole device pixels at the display scale.
     */
    public static double positionToX(final double position, final long width, final double visibleStart,
            final double visibleLength, final double scale) {
        // Example: position 11, start 10, length 3 and width 100 give x = 33.33. At scale 2 that
        // rounds to 67 device pixels, so the result is 33.5. visibleLength must not be zero.
        final double x = (position - visibleStart) * width / visibleLength;
        return Math.round(x * scale) / scale;
    }

    /**
     * Moves a coordinate to the centre of its pixel, so one-pixel lines cover exactly one column.
     */
    public static double snapToCenter(final double v) {
        // 3.7 and 3.0 both become 3.5.
        return Math.floor(v) + 0.5;
    }

    /**
     * The y position of a value in a lane of the given height: the maximum at the top and the
     * minimum at the bottom, with a margin kept free at both ends.
     */
    public static double valueToY(final ValueScale scale, final long height, final double value, final int margin) {
        final double range = scale.getMax() - scale.getMin();
        // A scale with min equal to max puts every value at the bottom (height minus margin).
        // Example: min 0, max 10, value 7.5, height 100 and margin 10 give 10 + 0.25 * 80 = 30.
        final double fraction = range != 0.0 ? (value - scale.getMin()) / range : 0.0;
        return margin + (1.0 - fraction) * (height - 2 * margin);
    }

    /**
     * Tells whether x lies over the clip's span (beats shifted by startTick, mapped by the
     * settings), give or take the tolerance; a clip narrower than slop pixels is widened to slop
     * around its centre so that it can still be grabbed.
     */
    public static boolean hitTestClip(final double x, final double time, final LaneClip clip, final SourceProvider layer,
            final Scale scale, final HitSettings settings, final long startTick, final double tolerance, final int slop) {
        // A null clip never hits.
        if (clip == null) {
            return false;
        }
        double left = settings.toX(clip.getStart() - startTick);
        double right = settings.toX(clip.getEnd() - startTick);
        // Example: with slop 8, a clip 2 pixels wide centred at 50 is widened to span 46..54.
        if (right - left < slop) {
            final double centre = (left + right) / 2;
            left = centre - slop / 2.0;
            right = centre + slop / 2.0;
        }
        // The left edge is inclusive and the right edge exclusive, each widened by the tolerance.
        return x >= left - tolerance && x < right + tolerance;
    }
}
