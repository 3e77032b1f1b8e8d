/*
 * Inverted handle for a fade-in, built on AbstractEndHandlePainter. paintCurve draws through the
 * inherited paintCurve only for a valid context with either a negative fade-in or a positive one
 * whose handle X is beyond rowOffset. A zero fade-in draws nothing. The handle sits at the
 * midpoint of the item's span. hitTest accepts points inside the fade-in interval that also fall
 * in a box following the fade-in gain curve.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

public class LeftTrimHandlePainter extends AbstractEndHandlePainter {

    public LeftTrimHandlePainter(
        final Context painter, final ClipModel model,
        final LaneContext laneContext,
        final LaneTheme theme, final LongRectangle geometry, final long offset, final int index
    )
    {
        super(painter, model, laneContext, theme, geometry, offset, index);
    }

    @Override
    boolean isInverted() {
        return true;
    }

    @Override
    public void paintCurve(final ItemModel model, final ItemFilter context, final ClipItem item,
        final double rowOffset, final double xOffset, final double scaleX, final double pixelsPerPpq,
        final double clipGain, final double isLive, final int overlappIndex,
        final boolean isActiveContainer, final boolean isSelected, final boolean isLiveClip,
        final boolean isArrangementClipContainer, final boolean insetWidth, final boolean insetY) {
        if (context.isValid()) {
            boolean draw = false;
            if (context.getFadeInLength() > 0) {
                final double handleX = computeHandleX(context, item, overlappIndex, rowOffset,
                    scaleX, xOffset);
                if (handleX > rowOffset) {
                    draw = true;
                }
            } else if (context.getFadeInLength() < 0) {
                draw = true;
            }
            if (draw) {
                super.paintCurve(model, context, item, rowOffset, xOffset, scaleX, pixelsPerPpq,
                    clipGain, isLive, overlappIndex, isActiveContainer, isSelected, isLiveClip,
                    isArrangementClipContainer, insetWidth, insetY);
            }
        }
    }

    @Override
    protected double computeHandleX(final PaintContext context, final LaneElement model, final long i,
        final double rowOffset, final double length, final double scaleX) {
        // Returns the midpoint of a span that starts at rowOffset - length and is as long as the
        // context. With rowOffset 100, length 20 and context length 40, the span is 80 to 120, so
        // the midpoint is 100.
        final double startOffset = rowOffset - length;
        final double startX = startOffset;
        final double endX = startOffset + context.getLength();
        final double xcenter;
        xcenter = startX + (endX - startX) / 2;
        return xcenter;
    }

    @Override
    public boolean hitTest(final PaintContext context, final PaintContext ctx,
        final LaneElement me, final double rowOffset, final double xOffset, final double scaleX,
        final int trackIndex, final DoublePoint p) {
        if (!context.isValid()) {
            return false;
        }
        final ItemRef itemRef = (ItemRef) context;
        final double crossWidth = itemRef.getFadeInLength();
        // A zero fade-in has no handle to hit.
        if (crossWidth == 0.0) {
            return false;
        }
        final double rawX = p.getX();
        final double startOffset = rowOffset - xOffset;
        final double offsetX = fromScreenX(rawX) - startOffset;
        // The offset must lie strictly between 0 and the fade-in length, on whichever side its
        // sign puts it. With fade-in -10, an offset of -4 passes, while -10 and 0 fail.
        if (!((crossWidth > 0 && offsetX < crossWidth && offsetX > 0) || (crossWidth < 0
            && offsetX > crossWidth && offsetX < 0))) {
            return false;
        }
        // The gain curve is sampled 7 scaled units either side of the point. The inner top and
        // height sit one unit inside the lane at each edge.
        final double boxSize = 7 * getScaleFactor();
        final double startY = getStartOffset(context, rowOffset, ctx, me);
        final double pixelY = startY + 1;
        final double pixelHeigth = getEndOffset(context, rowOffset) - 2;
        final double startX = rawX - boxSize;
        final double endX = rawX + boxSize;
        final double voffsetX0 = fromScreenX(startX) - startOffset;
        final double voffsetX1 = fromScreenX(endX) - startOffset;
        final double startProx = itemRef.getFadeInGain(voffsetX0);
        final double endProx = itemRef.getFadeInGain(voffsetX1);
        // Gain 1 maps to the inner top and gain 0 to the bottom. With pixelY 11, height 50 and
        // gain 0.4, the result is 11 + 50 - 20 = 41.
        final double start = pixelY + pixelHeigth - startProx * pixelHeigth;
        final double end = pixelY + pixelHeigth - endProx * pixelHeigth;
        final double sy = Math.min(start, end);
        final double ey = Math.max(start, end);

        // The box is at least boxSize tall, covers the curve between both samples, and its top
        // never rises above pixelY. A flat curve at y 41 with boxSize 7 gives top 34 and height 7.
        final DoubleRectangle bounds = new DoubleRectangle(startX,
            Math.max(Math.min(sy, ey - boxSize), pixelY),
            endX - startX, Math.max(boxSize, Math.abs(end - start)));
        return bounds.contains(p);
    }

    @Override
    public boolean hitTest(final Object o, final PaintContext ctx, final LaneElement me,
        final double rowOffset, final double xOffset, final double scaleX,
        final int trackIndex, final DoublePoint p) {
        return hitTest((PaintContext) o, ctx, me, rowOffset, xOffset, scaleX, trackIndex, p);
    }

}
