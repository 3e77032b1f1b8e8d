package unnamed;

/**
 * Display metrics of a lane: converts durations to pixels and back at its current zoom, and
 * scales small fixed sizes.
 */
public interface Metrics {
    /**
     * Durations map to pixels at the lane's current zoom, so results change with it.
     */
    long toPixels(long duration);

    long fromPixels(long pixels);

    /**
     * Device pixels per unscaled pixel.
     */
    double getScale();

    /**
     * The given number of unscaled pixels in device pixels.
     */
    long getMetric(int metric);
}
