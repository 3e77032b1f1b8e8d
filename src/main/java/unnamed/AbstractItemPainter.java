package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

import java.util.List;

/**
 * Base of the painters that draw over a clip slot in a lane, such as fade and trim handles. The
 * lane's paint pass calls {@link #paintCurve} with the clip's start and length in beats; the
 * painter draws in a box of the clip's width, top pixels down and height pixels high.
 */
public abstract class AbstractItemPainter {
    private final Context graphics;
    private final ClipModel view;
    private final LaneContext timeline;
    private final LaneTheme theme;
    protected final LongRectangle bounds;
    private final long top;
    private final int height;
    /**
     * The slot entries (handles and fades that are active or hovered), or null.
     */
    protected final List entries;

    protected AbstractItemPainter(final Context graphics, final ClipModel view, final LaneContext timeline,
            final LaneTheme theme, final LongRectangle bounds, final long top, final int height, final List entries) {
        this.graphics = graphics;
        this.view = view;
        this.timeline = timeline;
        this.theme = theme;
        this.bounds = bounds;
        this.top = top;
        this.height = height;
        this.entries = entries;
    }

    /**
     * Paints over one clip slot: the clip starts at clipStart and runs length beats. The other
     * values are handed on to {@link #paint}.
     */
    public void paintCurve(final ItemModel model, final ItemFilter context, final ClipItem item, final double clipStart,
            final double length, final double scaleX, final double pixelsPerBeat, final double gain,
            final double radius, final int index, final boolean activeContainer, final boolean selected,
            final boolean live, final boolean arrangement, final boolean focused, final boolean muted) {
        // Both edges go through the overridable getClipStartX and getClipEndX before mapping to
        // pixels, so a subclass that moves the edges moves the box with them. For example, left
        // 100 and right 340 give a box 240 pixels wide.
        final double left = toScreenX(getClipStartX(clipStart, length));
        final double right = toScreenX(getClipEndX(context, clipStart, length));
        // Top and height come from getStartOffset and getEndOffset. By default these are the
        // constructor's top and height, so every box spans the same band.
        final DoubleRectangle box = new DoubleRectangle(left, getStartOffset(context, clipStart, context, item),
                right - left, getEndOffset(context, clipStart));
        // The painter draws with its own graphics context, not one from the caller.
        paint(graphics, model, context, item, index, clipStart, length, scaleX, pixelsPerBeat, gain, radius,
                activeContainer, selected, live, arrangement, focused, box);
    }

    protected abstract void paint(Context gc, ItemModel model, ItemFilter context, ClipItem item, int index,
            double clipStart, double length, double x, double y, double height, double radius,
            boolean activeContainer, boolean selected, boolean live, boolean arrangement, boolean focused,
            DoubleRectangle box);

    /**
     * By default this is the clip's start in beats; length is passed for subclasses.
     */
    protected double getClipStartX(final double clipStart, final double length) {
        return clipStart;
    }

    protected double getClipEndX(final ItemFilter context, final double clipStart, final double length) {
        return clipStart + length;
    }

    /**
     * Where the fade-in ends.
     */
    protected double computeStartX(final ItemFilter context, final double clipStart, final double length) {
        // A clip at 4 beats with a fade-in of 1.5 gives 5.5.
        return getClipStartX(clipStart, length) + context.getFadeInLength();
    }

    /**
     * Where the fade-out starts.
     */
    protected double computeEndX(final ItemFilter context, final double clipStart, final double length) {
        // A clip at 4 beats running 8 with a fade-out of 2 gives 10.
        return getClipEndX(context, clipStart, length) - context.getFadeOutLength();
    }

    public int getHandleSize() {
        // This is 8 unscaled pixels, truncated. Scale 1.5 gives 12 and scale 1.25 gives 10.
        return (int) (8 * getScaleFactor());
    }

    /**
     * The top of the painter's box.
     */
    protected double getStartOffset(final Object item, final double time, final PaintContext paintContext,
            final DrawContext drawContext) {
        // The default ignores every argument.
        return top;
    }

    /**
     * The height of the painter's box.
     */
    protected double getEndOffset(final Object item, final double time) {
        return height;
    }

    public ClipModel getView() {
        return view;
    }

    /**
     * The lane's timeline, which also gives the stroke of its curves.
     */
    protected LaneContext getStyle() {
        return timeline;
    }

    protected double toScreenX(final double time) {
        // The timeline maps beats to pixels; fromScreenX is the inverse.
        return timeline.timeToX(time);
    }

    protected double fromScreenX(final double x) {
        return timeline.xToTime(x);
    }

    /**
     * Device pixels per unscaled pixel.
     */
    protected double getScaleFactor() {
        return view.getScaleMapper().getScale();
    }

    /**
     * The box of the handle or mark this painter draws for the slot.
     */
    protected DoubleRectangle getHandleBounds(final PaintContext context, final LaneElement element, final long index,
            final double clipStart, final double length, final double scaleX) {
        // This builds the same box paintCurve draws, so hit tests match the painted area.
        final double left = toScreenX(getClipStartX(clipStart, length));
        return new DoubleRectangle(left, getStartOffset(context, clipStart, context, element),
                toScreenX(getClipEndX((ItemFilter) context, clipStart, length)) - left, getEndOffset(context, clipStart));
    }

    protected DoubleRectangle getBounds(final PaintContext context, final LaneElement element, final int index,
            final double clipStart, final double length, final double scaleX, final double startX, final double endX) {
        // The width is endX minus startX with no clamp, so endX below startX gives a negative
        // width.
        return new DoubleRectangle(startX, getStartOffset(context, clipStart, context, element), endX - startX,
                getEndOffset(context, clipStart));
    }

    public boolean hitTest(final PaintContext context, final PaintContext parent, final LaneElement element,
            final double clipStart, final double length, final double scaleX, final int index, final DoublePoint p) {
        // An invalid context hits nothing, and its bounds are not computed.
        return context.isValid()
                && getHandleBounds(context, element, index, clipStart, length, scaleX).contains(p);
    }

    public boolean hitTest(final Object item, final PaintContext parent, final LaneElement element,
            final double clipStart, final double length, final double scaleX, final int index, final DoublePoint p) {
        // The item is cast to PaintContext; any other type throws ClassCastException.
        return hitTest((PaintContext) item, parent, element, clipStart, length, scaleX, index, p);
    }

    public boolean hitTestArea(final PaintContext context, final PaintContext parent, final LaneElement element,
            final double clipStart, final double length, final double scaleX, final int index,
            final DoubleRectangle area) {
        // As in hitTest, an invalid context is never tested against the area.
        return context.isValid()
                && getHandleBounds(context, element, index, clipStart, length, scaleX).intersects(area);
    }

    public boolean hitTestArea(final Object item, final PaintContext parent, final LaneElement element,
            final double clipStart, final double length, final double scaleX, final int index,
            final DoubleRectangle area) {
        return hitTestArea((PaintContext) item, parent, element, clipStart, length, scaleX, index, area);
    }
}
