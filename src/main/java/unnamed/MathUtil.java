package unnamed;

public class MathUtil {

    public static int clamp(int value, int min, int max) {
        // With min above max the result is min: clamp(5, 10, 0) gives 10.
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Amplitude to decibels: 1 is 0 dB, 0 is minus infinity. */
    public static double toDecibels(double amplitude) {
        // For example, 0.5 gives about -6.02 dB, and a negative amplitude gives NaN.
        return 20.0 * Math.log10(amplitude);
    }

    /** The value at x on the line through (x0, y0) and (x1, y1). */
    public static double interpolate(long x0, long x1, double y0, double y1, long x) {
        // Equal x0 and x1 give y0 instead of dividing by zero. Points outside x0..x1 are
        // extrapolated; (0, 10, 0, 1, 5) gives 0.5.
        return x1 == x0 ? y0 : y0 + (y1 - y0) * (x - x0) / (x1 - x0);
    }

    /** Compares two values, taking values less than 1e-9 apart as equal. */
    public static int compare(double a, double b) {
        // compare(1.0, 1.0 + 1e-10) gives 0. Nearness is not transitive, so chains of near values
        // can break sorting.
        return Math.abs(a - b) < 1e-9 ? 0 : Double.compare(a, b);
    }

    /** True when value lies between the two bounds, given in either order, bounds included. */
    public static boolean isBetween(double value, double bound1, double bound2) {
        // For example, isBetween(5, 10, 0) is true.
        return value >= Math.min(bound1, bound2) && value <= Math.max(bound1, bound2);
    }
}
