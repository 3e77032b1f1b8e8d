package unnamed;

/**
 * How an audio clip's waveform is laid out: RAW follows the tempo and the warp markers, POINTS
 * the clip's point set.
 */
public enum DisplayMode {
    RAW,
    POINTS
}
