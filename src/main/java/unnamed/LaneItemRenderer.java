package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.flt.document.core.iface.ItemIterator;
import com.drarovan.graphics.Context;

/**
 * Base of the renderers that draw each element of a lane as a body over its time span, in a band
 * of the lane from top, height high (below the element's origin). The paint pass visits the
 * elements; the body is drawItemBody's: here a block in the element's colour with the beat grid
 * over it when the lane theme has a grid.
 */
public abstract class LaneItemRenderer extends BaseCurveRenderer {
    private final ItemIterator iterator;
    private final LaneHandle handle;
    private final double top;
    private final double height;

    protected LaneItemRenderer(final Context graphics, final ClipModel view, final LaneContext timeline,
            final LaneTheme theme, final LongRectangle bounds, final ItemIterator iterator, final LaneHandle handle,
            final double top, final double height) {
        super(graphics, view, timeline, theme, bounds);
        this.iterator = iterator;
        this.handle = handle;
        this.top = top;
        this.height = height;
    }

    /**
     * The body runs from the element's start to its end (left and right), clipped to the bounds
     * (x and width); the grid counts beats from the start (offset) over the length (extent).
     */
    @Override
    public void visitElement(final LaneElement element, final double start, final double end, final double originY,
            final boolean selected) {
        // Left and right are unclipped: left 50 and right 300 in bounds 100..250 give x 100 and
        // width 150.
        final double left = toX(start);
        final double right = toX(end);
        final double x = Math.max(left, bounds.getLeft());
        final double width = Math.min(right, bounds.getRight()) - x;
        // An element wholly outside the bounds, or with no length, draws nothing.
        if (width <= 0) {
            return;
        }
        final LaneTheme theme = getContext();
        final double itemHeight = computeHeight(element, start);
        // Draws at originY plus top; the gridded body marks its end only when right lies inside
        // the bounds, and spans under 4 scaled pixels count as narrow.
        drawItemBody(element, getGraphics(), element.getColor(), 0, left, originY, getView().getHeight(), itemHeight,
                x, originY + computeDrawValue(element, start, null, element), width, itemHeight,
                theme != null && theme.getGridSpec() != null, false, right <= bounds.getRight(),
                right - left < scaled(4L), top, start, end - start);
    }

    /**
     * The top of the band.
     */
    @Override
    protected double computeDrawValue(final Object item, final double time, final PaintContext paintContext,
            final DrawContext drawContext) {
        // The band ignores the item and time: every element sits at the same top.
        return top;
    }

    /**
     * The height of the band.
     */
    @Override
    protected double computeHeight(final Object item, final double time) {
        return height;
    }

    protected void drawItemBody(final LaneElement element, final Context context, final Color color,
            final double stack, final double leftPixels, final double startY, final double laneHeight,
            final double itemHeight, final double x, final double y, final double width, final double height,
            final boolean drawGradient, final boolean monochrome, final boolean endReached, final boolean showNarrow,
            final double top, final double offset, final double extent) {
        context.setColor(monochrome ? color.toGrayscale() : color);
        context.rectangle(x, y, width, height);
        context.fill();
        if (drawGradient) {
            drawGrid(context, color, stack, leftPixels, startY, laneHeight, itemHeight, x, y, width, height,
                    monochrome, top, offset, extent);
        }
    }

    /**
     * A line down the body at each whole beat inside it, in the colour darkened.
     */
    protected void drawGrid(final Context context, final Color color, final double stack, final double leftPixels,
            final double startY, final double laneHeight, final double itemHeight, final double x, final double y,
            final double width, final double height, final boolean monochrome, final double top,
            final double offset, final double extent) {
        // The grid colour is the body colour mixed 30% toward black.
        final Color line = color.mix(Color.BLACK, 0.3f);
        context.setColor(monochrome ? line.toGrayscale() : line);
        context.setLineWidth(1);
        // Only beats after the start and before the end: offset 2.5 and extent 3 give beats 3, 4
        // and 5.
        for (double beat = Math.floor(offset) + 1; beat < offset + extent; beat++) {
            final double lineX = CoordUtils.snapToCenter(toX(beat));
            // Strict bounds leave out lines on the body's exact edges.
            if (lineX > x && lineX < x + width) {
                context.moveTo(lineX, y);
                context.lineTo(lineX, y + height);
            }
        }
        // One stroke draws all lines at once.
        context.stroke();
    }

    /**
     * A clip's extent is its span in pixels, from its start to its end.
     */
    @Override
    protected double computeExtent(final Object item, final double time) {
        if (item instanceof LaneClip) {
            final LaneClip clip = (LaneClip) item;
            // In pixels, so the extent changes with zoom.
            return toX(clip.getEnd()) - toX(clip.getStart());
        }
        return super.computeExtent(item, time);
    }

    /**
     * The lowest start a drag may give the content, from the start it asks for: here that start.
     */
    protected double clampMin(final Object content, final double min, final long key) {
        // Subclasses override to limit drags; here the key is not used.
        return min;
    }

    /**
     * The highest end a drag may give the content, from the end it asks for: here that end.
     */
    protected double clampMax(final Object content, final double max, final long key) {
        return max;
    }
}
