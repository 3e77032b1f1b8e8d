package unnamed;

/**
 * Colours of what is playing.
 */
public final class PlayingColors {
    private PlayingColors() {
    }

    /**
     * A playing clip's colour: its own colour lighter and more saturated.
     */
    public static Color highlight(final ClipModel view, final Color color) {
        // Adds 0.1 to saturation and 0.2 to value, and leaves the hue unchanged.
        return color.shiftHsv(0.0f, 0.1f, 0.2f);
    }
}
