package unnamed;

/**
 * How a clip's content is drawn in a lane: where its content grid starts.
 */
public interface ClipDrawing {
    /**
     * The distance from a time origin to the start of the content grid of the filtered clip.
     */
    double offsetFor(ItemFilter filter, double origin, DrawContext context);
}
