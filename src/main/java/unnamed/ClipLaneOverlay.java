/*
 * Paints a translucent wash over each lane element the renderer visits. visitElement fills a
 * rectangle that runs from the element's start to its end on the x axis and from top down by
 * height, in the colour getOverlayColor picks from whether the element is hovered.
 * computeDrawValue and computeHeight give the same top and height for every item and time, so the
 * band stays flat.
 */
package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

/**
 * Lays a translucent wash over the clips of a lane, from top down, height pixels high: light over
 * the clip under the pointer, dark over the others.
 */
public class ClipLaneOverlay extends BaseCurveRenderer {
    protected final LaneSection section;
    protected final OverlayContent content;
    protected final double top;
    protected final double height;

    public ClipLaneOverlay(final Context graphics, final OverlayView view, final LaneContext timeline,
            final LaneSection section, final LaneTheme theme, final LongRectangle bounds, final OverlayContent content,
            final long top, final int height) {
        super(graphics, view, timeline, theme, bounds);
        this.section = section;
        this.content = content;
        this.top = top;
        this.height = height;
    }

    @Override
    public void visitElement(final LaneElement element, final double start, final double end, final double originY,
            final boolean selected) {
        final Context g = getGraphics();
        final PaintContext unit = element instanceof PaintContext ? (PaintContext) element : null;
        final double x = toX(start);
        // beatLevel is passed as false here, so an element that is not hovered gets black at 0.25
        // alpha rather than the 0.4 used at beat level.
        g.setColor(getOverlayColor(false, isHovered(element), unit, element));
        g.fillRect(x, top, toX(end) - x, height);
    }

    /**
     * The wash over dimmed parts: black, more opaque at beat level.
     */
    public Color getDimmedColor(final boolean beatLevel, final boolean hitClip, final PaintContext paintContext,
            final DrawContext drawContext) {
        return Color.BLACK.scaleAlpha(beatLevel ? 0.4f : 0.25f);
    }

    public Color getOverlayColor(final boolean beatLevel, final boolean hitClip, final PaintContext paintContext,
            final DrawContext drawContext) {
        // A hit clip gets white at 0.15 alpha. Any other clip gets the dimmed colour, so
        // overriding getDimmedColor changes only the clips that are not hovered.
        return hitClip ? Color.WHITE.scaleAlpha(0.15f) : getDimmedColor(beatLevel, false, paintContext, drawContext);
    }

    @Override
    protected double computeDrawValue(final Object item, final double time, final PaintContext paintContext,
            final DrawContext drawContext) {
        return top;
    }

    @Override
    protected double computeHeight(final Object item, final double time) {
        return height;
    }
}
