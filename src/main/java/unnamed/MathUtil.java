package unnamed;

public class MathUtil {

    public static int clamp(int value, int min, int max) {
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
        return 20.0 * Math.log10(amplitude);
    }

    /** True when value lies between the two bounds, given in either order, bounds included. */
    public static boolean isBetween(double value, double bound1, double bound2) {
        return value >= Math.min(bound1, bound2) && value <= Math.max(bound1, bound2);
    }
}
