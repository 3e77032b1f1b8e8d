package unnamed;

import com.drarovan.flt.document.core.iface.TimelineItem;

/**
 * Base of the renderers that a lane's paint pass visits: the pass hands each renderer the clips,
 * note batches and notes of the lane in turn. The visit methods do nothing here; a renderer
 * overrides those it draws.
 */
public abstract class EventRenderer {
    /**
     * A renderer starts opaque, disabled, not cancelled and with nothing hovered.
     */
    private boolean opaque = true;
    private boolean enabled;
    /**
     * Nothing in this class clears this flag, so isCancelled stays true after cancel.
     */
    private boolean cancelled;
    private Object hovered;

    public void setOpaque(final boolean opaque) {
        this.opaque = opaque;
    }

    public boolean isOpaque() {
        return opaque;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * True when the renderer draws events of its own, rather than only decorating the lane.
     */
    public boolean isVisibleEvent() {
        // Defaults to false; a renderer that draws events of its own overrides this.
        return false;
    }

    public boolean isInverted() {
        return false;
    }

    /**
     * Stops the current pass: the visit loops end at the next item.
     */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Sets the item under the pointer, or null.
     */
    public void setHovered(final Object item) {
        hovered = item;
    }

    public boolean isHovered(final Object item) {
        // Compares by identity, not equals. A null item is never hovered, even when hovered is
        // null.
        return item != null && item == hovered;
    }

    /**
     * The timeline item that a visited object stands for: the object itself when it is one, else
     * null.
     */
    protected TimelineItem toItem(final Object item) {
        // Anything that is not a TimelineItem, null included, gives null.
        return item instanceof TimelineItem ? (TimelineItem) item : null;
    }

    /**
     * Drops item bounds kept from an earlier pass.
     */
    public void invalidateBounds() {
    }

    /**
     * Starts drawing the range between two times, during a drag when one is given.
     */
    public void drawRange(final double start, final double end, final DragEvent2 drag) {
    }

    /**
     * Ends a range begun by drawRange; empty here, like every visit method.
     */
    public void endRange(final double start, final double end, final DragEvent2 drag) {
    }

    public void clear() {
    }

    /**
     * Visits an item at the given time that is drawn as a shape of its own.
     */
    public void visitDrawable(final DrawableItem item, final double time, final DrawContext drawContext) {
    }

    /**
     * Visits an element of the lane that spans start to end, in beats.
     */
    public void visitElement(final LaneElement element, final double start, final double end, final double originY,
            final boolean selected) {
    }

    /**
     * Empty here; a renderer that draws markers overrides it with the same arguments.
     */
    public void drawMarker(final HitContext context, final ItemModel model, final ItemFilter filter,
            final LaneElement item, final double time, final double originY, final double baseY, final int index,
            final boolean local, final boolean highlighted, final boolean active) {
    }

    /**
     * clipStart and clipEnd bound the clip, start and end bound the painted span. The flags give
     * the element's interaction state.
     */
    public void collectPaint(final NoteBatch paintInfo, final PaintContext context, final LaneElement element,
            final double clipStart, final double clipEnd, final double start, final double end, final double offset,
            final int depth, final boolean hovered, final boolean toggled, final boolean dragged,
            final boolean selected, final boolean focused, final boolean stepped) {
    }

    public void updateRange(final double start, final double end, final int first, final int last) {
    }

    public void beginNotes(final double start, final double end, final NoteModel notes) {
    }

    public void endNotes(final double start, final double end, final NoteModel notes) {
    }

    public void drawItem(final NoteItem item, final ItemModel model, final ItemFilter filter, final ClipItem clip,
            final double time, final int depth, final double clipStart, final double clipEnd) {
    }

    /**
     * Empty here; the content offsets and ends are in beats, like the clip's time and length.
     */
    public void drawItems(final ItemModel model, final ItemFilter filter, final ClipItem clip, final double clipTime,
            final double clipLength, final double contentOffset, final double contentEnd, final double top,
            final double height, final int depth, final boolean hovered, final boolean toggled, final boolean dragged,
            final boolean selected, final boolean focused, final boolean stepped) {
    }

    /**
     * Gets the same bounds and state flags as drawItems, for a batch of notes.
     */
    public void drawBatch(final NoteBatch batch, final ItemGroup group, final LaneElement element, final double clipTime,
            final double clipLength, final double contentOffset, final double contentEnd, final double top,
            final double height, final int depth, final boolean hovered, final boolean toggled, final boolean dragged,
            final boolean selected, final boolean focused, final boolean stepped) {
    }

    /**
     * Visits a timed item at a time, selected or not.
     */
    public void paintBevel(final TimedItem item, final double time, final boolean selected) {
    }
}
