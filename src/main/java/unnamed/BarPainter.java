/*
 * Draws a bar cell's left and right edges as 1-unit lines in the palette border colour, or fills
 * the whole cell when it is under 2 units in either dimension. It moves the base draw value down
 * by one and the height up by one. Hits are accepted only for ItemFilter contexts that the base
 * containsPoint accepts and whose y lies in the top or bottom band.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

public class BarPainter extends BaseBarRenderer {

    public BarPainter(
        final Context painter, final ClipModel model,
        final LaneContext laneContext,
        final LaneTheme theme, final LongRectangle geometry, final long offset, final int index
    )
    {
        super(painter, model, laneContext, theme, geometry, offset, index);
    }

    @Override
    protected void drawClip(final Context gc, final ItemModel lane, final ItemFilter context,
        final ClipItem item, final int cellOffset, final double scrollPos, final double insetHeight,
        final double x, final double y, final double height, final double cornerRadius,
        final boolean isActiveContainer, final boolean isSelected, final boolean isLiveClip,
        final boolean isArrangementClipContainer, final boolean hasFocus,
        final DoubleRectangle viewportBounds) {
        final double width = viewportBounds.getWidth();
        final double height2 = viewportBounds.getHeight();
        final Color color = getView().getWidgetTheme().getPalette().getBorderColor(getView());
        if (width < 2 || height2 < 2) {
            // too small for separate edge lines, fill the whole area
            gc.addRectangle(viewportBounds);
            gc.setColor(color);
            gc.fill();
        } else {
            final DoubleRectangle r = new DoubleRectangle(viewportBounds);
            r.inset(0.5);
            final double x2 = r.getX();
            final double x3 = r.getMaxX();
            final double y2 = r.getY();
            final double y3 = r.getMaxY();
            // Only the two vertical edges are stroked; no top or bottom line is drawn.
            gc.moveTo(x2, y2);
            gc.lineTo(x2, y3);
            gc.moveTo(x3, y2);
            gc.lineTo(x3, y3);
            gc.setLineWidth(1.0);
            gc.setColor(color);
            gc.stroke();
        }
    }

    @Override
    protected double computeDrawValue(final Object o, final double startBeat,
        final PaintContext context, final DrawContext grid) {
        // BaseBarRenderer returns startTick here, so an offset of 40 becomes 39.
        return super.computeDrawValue(o, startBeat, context, grid) - 1;
    }

    @Override
    protected double computeHeight(final Object o, final double beats) {
        // One unit taller than the base: a height of 8 becomes 9.
        return super.computeHeight(o, beats) + 1;
    }

    public boolean hitTest(final PaintContext context, final PaintContext parent,
        final LaneElement me, final double scrollPos, final double laneOffset,
        final double pixelsPerPpq, final int elementOffset, final DoublePoint p) {
        // A null context fails the instanceof test and returns false. Otherwise the base
        // containsPoint must also accept the point before the y bands are checked.
        if (context instanceof ItemFilter && super.containsPoint(context, parent, me, scrollPos,
            laneOffset, pixelsPerPpq, elementOffset, p)) {
            // The point's y is compared against the item's height.
            final double y = p.getY();
            // This uses this class's computeHeight, which is one above the base laneIndex, so
            // laneIndex 99 gives the height 100 of the example below. The base ignores the
            // scrollPos passed as beats.
            final double height = computeHeight(context, scrollPos);
            // Hits near the start (up to 35) or in the last band before the end. With height 100 the
            // threshold is 100-12+6-1=93, so values above 93 hit.
            return y <= 35 || y > height - 12 + 6 - 1;
        }
        return false;
    }

    @Override
    public boolean containsPoint(final Object o, final PaintContext ctx, final LaneElement me,
        final double rowOffset, final double xOffset, final double scaleX,
        final int trackIndex, final DoublePoint p) {
        // Casts and forwards to hitTest. A null object yields false there, and a non-PaintContext
        // object throws ClassCastException.
        return hitTest((PaintContext) o, ctx, me, rowOffset, xOffset, scaleX, trackIndex, p);
    }
}
