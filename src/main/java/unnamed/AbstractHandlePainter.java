/*
 * Paints and hit-tests a clip handle whose side comes from isInverted and whose position comes
 * from computeHandleX, both supplied by subclasses. paint and hitTest compute the same horizontal
 * span in screen units, from the clip start (moved left for a negative fade-in) to the clip end.
 * paint clips drawing to that span over the viewport height and then calls paintHandle. hitTest
 * rejects points outside the span before testing getHandleHitBounds.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

import java.util.List;

public abstract class AbstractHandlePainter extends AbstractItemPainter {

    public AbstractHandlePainter(
        final Context painter, final ClipModel model,
        final LaneContext laneContext, final LaneTheme theme,
        final LongRectangle geometry, final long offset, final int index, final List list
    )
    {
        super(painter, model, laneContext, theme, geometry, offset, index, list);
    }

    /**
     * When true, the marker triangle extends right of its centre line and the hit box starts at
     * the handle X. When false, the triangle extends left and the hit box starts one handle size
     * left of the handle X.
     */
    abstract boolean isInverted();

    @Override
    protected void paint(final Context gc, final ItemModel lane, final ItemFilter context,
        final ClipItem item, final int cellOffset, final double scrollPos, final double insetHeight,
        final double x, final double y, final double height, final double cornerRadius,
        final boolean isActiveContainer, final boolean isSelected, final boolean isLiveClip,
        final boolean isArrangementClipContainer, final boolean trackMuted,
        final DoubleRectangle viewportBounds) {
        final double startX = getClipStartX(scrollPos, insetHeight);
        final double endX = getClipEndX(context, scrollPos, insetHeight);
        final double xOffset = context.getFadeInLength();
        final int hs = getHandleSize();
        final double startX2;
        // A negative fade-in reaches before the clip start, so the span begins that much earlier
        // plus one handle width further left. With start 100, fade-in -20 and handle size 6, the
        // left edge is toScreenX(80) - 6.
        if (xOffset < 0) {
            startX2 = toScreenX(startX + xOffset) - hs;
        } else {
            startX2 = toScreenX(startX);
        }
        final double endX2 = toScreenX(endX);
        final Color color = item.getColor();
        // save and restore bracket the clip rectangle so that it limits only this handle's
        // drawing.
        gc.save();
        gc.rectangle(startX2, viewportBounds.getY(), endX2 - startX2,
            viewportBounds.getHeight());
        gc.clip();
        paintHandle(gc, viewportBounds, color, context, isSelected, isActiveContainer,
            isLiveClip, trackMuted, isArrangementClipContainer);
        gc.restore();
    }

    protected void paintHandle(final Context gc, final DoubleRectangle viewportBounds,
        final Color color, final ItemFilter context, final boolean isActiveContainer,
        final boolean isSelected, final boolean isLiveClip, final boolean isArrangementClipContainer,
        final boolean trackMuted) {
        // The lookup uses the parent filter when there is one, and the context itself when
        // getParent returns null.
        ItemFilter rootContext = (ItemFilter) context.getParent();
        if (rootContext == null) {
            rootContext = context;
        }
        // Nothing is painted unless SlotLookup finds the root context among entries for this
        // orientation.
        final boolean hovered = SlotLookup.containsSlot(rootContext, isInverted(), false, entries);
        if (hovered) {
            final double x1 = viewportBounds.getX();
            final double y1 = viewportBounds.getY();
            final double width = viewportBounds.getWidth();
            final double height = viewportBounds.getHeight();
            final Color fadedColor = FadeHelper
                .pickColor(getView(), color, isActiveContainer, hovered, isArrangementClipContainer, trackMuted);
            final double xCenter = CoordUtils.snapToCenter(x1 + width / 2);
            gc.setColor(fadedColor);
            final double strokeWidth = getScaleFactor();
            gc.moveTo(xCenter, y1);
            // Inside this branch hovered is true, so each leg of the filled triangle is
            // getHandleSize(). The triangle runs sideways from the top centre by that amount, then
            // down the centre line by the same amount.
            final double offset = hovered ? getHandleSize() : strokeWidth * 6;
            gc.lineTo(xCenter + (isInverted() ? offset : -offset), y1);
            gc.lineTo(xCenter, y1 + offset);
            gc.fill();
            if (hovered) {
                gc.setLineWidth(strokeWidth);
                // The dash pattern is two line widths on and one off, so at scale factor 2 the
                // line alternates 4 units drawn and 2 skipped.
                gc.setDashes(new double[] { 2 * strokeWidth, strokeWidth });
                gc.moveTo(xCenter, y1);
                gc.lineTo(xCenter, y1 + height);
                gc.stroke();
            }
        }
    }

    @Override
    public boolean hitTest(final PaintContext context, final PaintContext ctx,
        final LaneElement me, final double rowOffset, final double xOffset, final double scaleX,
        final int trackIndex, final DoublePoint p) {
        if (context == null || !context.isValid()) {
            return false;
        }
        // The context is cast to ItemFilter, so a valid PaintContext of another type throws
        // ClassCastException.
        final ItemFilter itemRef = (ItemFilter) context;
        final double startX = getClipStartX(rowOffset, xOffset);
        final double endX = getClipEndX(itemRef, rowOffset, xOffset);
        final double crossWidth = itemRef.getFadeInLength();
        final double startX2;
        if (crossWidth < 0) {
            startX2 = toScreenX(startX + crossWidth) - getHandleSize();
        } else {
            startX2 = toScreenX(startX);
        }
        final double endX2 = toScreenX(endX);
        // The span matches the one paint clips to and is half-open: a point exactly at startX2
        // goes on to the box test, while a point at endX2 is rejected.
        if (!(p.getX() >= startX2 && p.getX() < endX2)) {
            return false;
        }

        final DoubleRectangle bounds = getHandleHitBounds(context, me, trackIndex, rowOffset, xOffset,
            scaleX, startX2, endX2);
        return bounds.contains(p);
    }

    protected DoubleRectangle getHandleHitBounds(final PaintContext context, final LaneElement me,
        final long trackIndex, final double rowOffset, final double xOffset, final double scaleX,
        final double startX2, final double endX2) {
        final double handleX = computeHandleX(context, me, trackIndex, rowOffset, xOffset, scaleX);
        final long hs = getHandleSize();
        final double hw = hs;
        double hx = CoordUtils.snap(toScreenX(handleX));
        final boolean inverted = isInverted();
        if (!inverted) {
            hx = hx - hs;
        }
        final double hy = getStartOffset(me, rowOffset, null, me);
        double endX = hx + hs;
        // For an inverted handle, a non-negative fade-in widens the box left to startX2, and a
        // negative fade-in pushes its right edge to at least toScreenX(rowOffset). For a
        // non-inverted handle, the right edge becomes endX2. A non-inverted handle at screen x 200
        // with size 6 and endX2 250 gives a box from 194 to 250 that is 6 tall.
        if (inverted) {
            if (((ItemFilter) context).getFadeInLength() >= 0.0) {
                hx = startX2;
            } else {
                endX = Math.max(toScreenX(rowOffset), endX);
            }
        } else {
            endX = endX2;
        }
        return new DoubleRectangle(hx, hy, endX - hx, hw);
    }

    @Override
    protected DoubleRectangle getBounds(final PaintContext context,
        final LaneElement model, final int overlappIndex, final double rowOffset,
        final double xOffset, final double scaleX, final double startX, final double endX) {
        return getHandleBounds(context, model, overlappIndex, rowOffset, xOffset, scaleX);
    }

    /**
     * Returns a box one handle size wide, centred on the screen handle X and snapped, with its top
     * and height from getStartOffset and getEndOffset. A handle at x 100 with size 6 starts at
     * snap(97).
     */
    @Override
    protected DoubleRectangle getHandleBounds(final PaintContext context, final LaneElement model,
        final long i, final double rowOffset, final double xOffset, final double scaleX) {
        final double handleX = computeHandleX(context, model, i, rowOffset, xOffset, scaleX);
        final double hw = getHandleSize();
        final double hh = getEndOffset(context, rowOffset);
        final double hx = CoordUtils.snap(toScreenX(handleX) - hw / 2);
        final double hy = getStartOffset(context, rowOffset, null, model);
        return new DoubleRectangle(hx, hy, hw, hh);
    }

    protected abstract double computeHandleX(PaintContext context, LaneElement model, long i,
        double rowOffset, double length, double scaleX);

    /**
     * Casts the object and forwards to the PaintContext overload; a null object reaches that
     * overload and returns false.
     */
    @Override
    public boolean hitTest(final Object o, final PaintContext ctx, final LaneElement me,
        final double rowOffset, final double xOffset, final double scaleX,
        final int trackIndex, final DoublePoint p) {
        return hitTest((PaintContext) o, ctx, me, rowOffset, xOffset, scaleX, trackIndex, p);
    }

}
