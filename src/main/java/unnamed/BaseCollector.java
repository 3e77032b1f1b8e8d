package unnamed;

/**
 * A visitor that a lane's pass drives in place of a renderer, to collect what the renderer finds
 * rather than to draw: each clip group and each clip's content is handed on, with the same
 * bounds the renderer would draw it in, to {@link #collectPaint}.
 */
public abstract class BaseCollector extends EventRenderer {
    private final EventRenderer renderer;

    protected BaseCollector(final EventRenderer renderer) {
        // The renderer this collector stands in for, kept for subclasses.
        this.renderer = renderer;
    }

    public EventRenderer getRenderer() {
        return renderer;
    }

    /**
     * A clip group of the lane, with its note batch.
     */
    protected void visitBatch(final NoteBatch batch, final ItemGroup group, final LaneElement element,
            final double clipTime, final double clipLength, final double contentOffset, final double contentEnd,
            final double top, final int depth, final boolean hovered, final boolean toggled, final boolean dragged,
            final boolean selected, final boolean focused, final boolean stepped) {
        // Every argument is passed on unchanged, so the collected bounds match what the renderer
        // would draw.
        collectPaint(batch, group, element, clipTime, clipLength, contentOffset, contentEnd, top, depth, hovered,
                toggled, dragged, selected, focused, stepped);
    }

    /**
     * A clip's content, as its filter gives it; it has no note batch.
     */
    protected void visitItems(final ItemModel model, final ItemFilter filter, final ClipItem clip,
            final double clipTime, final double clipLength, final double contentOffset, final double contentEnd,
            final double top, final int depth, final boolean hovered, final boolean toggled, final boolean dragged,
            final boolean selected, final boolean focused, final boolean stepped) {
        // No batch here: null takes its place, the filter stands as the group and the clip as the
        // element.
        collectPaint(null, filter, clip, clipTime, clipLength, contentOffset, contentEnd, top, depth, hovered,
                toggled, dragged, selected, focused, stepped);
    }

    /**
     * A segment of a lane's curve, at a time.
     */
    public void visitSegment(final Segment segment, final double time, final boolean selected) {
    }

    /**
     * A marker at a time, over the clip's range.
     */
    public void visitMarker(final MarkerModel marker, final double time, final double clipStart, final double clipEnd) {
    }

    /**
     * Markers and layouts are not collected; subclasses override these to collect them.
     */
    public void visitMarker(final MarkerModel marker, final double y, final DrawContext drawContext, final double left,
            final double right) {
    }

    public void visitMarker(final MarkerModel marker, final NoteBatch batch, final PaintContext context,
            final LaneElement element, final double time, final int depth, final double clipStart,
            final double clipEnd) {
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void visitLayout(final ItemLayout layout, final double time, final DrawContext drawContext) {
    }
}
