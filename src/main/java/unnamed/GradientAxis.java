package unnamed;

/**
 * Where a vertical gradient's axis lies across: a linear brush from (x(), y0) to (x(), y1) changes
 * colour with y only, so any x serves; the lane's left edge is taken.
 */
public final class GradientAxis {
    private GradientAxis() {
    }

    public static double x() {
        // A vertical brush ignores x, so zero, the lane's left edge, works.
        return 0.0;
    }
}
