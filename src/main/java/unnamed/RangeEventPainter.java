package unnamed;

/**
 * A painter of a lane's events as blocks over their ranges: the style is set for a time range
 * before its events are painted, and cleared after.
 */
public interface RangeEventPainter {
    void setStyle(double start, double end, TrackModel style, DrawContext drawContext);

    /**
     * Called with the same range, style and context as the setStyle call it ends.
     */
    void clearStyle(double start, double end, TrackModel style, DrawContext drawContext);

    void paintEvent(ItemLayout item, double time, DrawContext drawContext);
}
