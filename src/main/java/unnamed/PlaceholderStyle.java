package unnamed;

/**
 * How an item's placeholder looks while the item is dragged away: its colour faded to half and
 * greyed.
 */
public final class PlaceholderStyle {
    private PlaceholderStyle() {
    }

    public static Color placeholderColor(final ClipModel lane, final Color color) {
        // The saturation shift of -0.5 greys the colour, then the alpha is halved, e.g. an opaque
        // colour ends at alpha 0.5.
        return color.shiftHsv(0.0f, -0.5f, 0.0f).scaleAlpha(0.5f);
    }
}
