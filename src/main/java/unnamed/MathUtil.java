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
}
