package unnamed;

/**
 * The horizontal mapping that hit tests measure against: beats to pixels.
 */
public interface HitSettings {
    /**
     * Maps a time in beats to a horizontal pixel position.
     */
    double toX(double time);
}
