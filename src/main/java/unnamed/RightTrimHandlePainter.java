/*
 * Non-inverted handle for a fade-out, built on AbstractEndHandlePainter. The handle sits midway
 * through the fade-out, between the inherited computeEndX (clip end minus fade-out) and the clip
 * end. paintCurve forwards only when the fade-out is positive, the context is valid and the handle
 * X is at most rowOffset + xOffset. hitTest accepts points inside the fade-out interval that also
 * fall in a box following the fade-out gain curve.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

public class RightTrimHandlePainter extends AbstractEndHandlePainter {

    public RightTrimHandlePainter(
        final Context painter, final ClipModel model,
        final LaneContext laneContext,
        final LaneTheme theme, final LongRectangle geometry, final long offset, final int index
    )
    {
        super(painter, model, laneContext, theme, geometry, offset, index);
    }

    @Override
    boolean isInverted() {
        return false;
    }

    @Override
    public void paintCurve(final ItemModel model, final ItemFilter context, final ClipItem item,
        final double rowOffset, final double xOffset, final double scaleX, final double pixelsPerPpq,
        final double clipGain, final double isLive, final int overlappIndex,
        final boolean isActiveContainer, final boolean isSelected, final boolean isLiveClip,
        final boolean isArrangementClipContainer, final boolean insetWidth, final boolean insetY) {
        final double endX0 = context.getFadeOutLength();
        if (endX0 > 0 && context.isValid()) {
            final double handleX = computeHandleX(context, item, overlappIndex, rowOffset, scaleX,
                xOffset);
            if (handleX <= rowOffset + xOffset) {
                super.paintCurve(model, context, item, rowOffset, xOffset, scaleX, pixelsPerPpq, clipGain,
                    isLive, overlappIndex, isActiveContainer, isSelected, isLiveClip,
                    isArrangementClipContainer, insetWidth, insetY);
            }
        }
    }

    @Override
    protected double computeHandleX(final PaintContext context, final LaneElement model, final long i,
        final double rowOffset, final double length, final double scaleX) {
        final ItemFilter row = (ItemFilter) context;
        final double endX = getClipEndX(row, rowOffset, length);
        final double startX = computeEndX(row, rowOffset, length);
        // A clip end of 200 and a fade-out of 40 give computeEndX 160, so the handle is at 180.
        final double xcenter = startX + (endX - startX) / 2;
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
        final double wd = itemRef.getFadeOutLength();
        // A zero or negative fade-out has no handle to hit.
        if (wd <= 0) {
            return false;
        }
        final double rawX = p.getX();
        final double startOffset = rowOffset - xOffset;
        final double offsetX = fromScreenX(rawX) - startOffset;
        final double length = itemRef.getLength();
        // The offset from the item start must fall strictly inside the last wd units. With length
        // 100 and wd 30, offsets between 70 and 100 are accepted, with both ends excluded.
        if (offsetX > length - wd && offsetX < length) {
            // The gain curve is sampled 7 scaled units either side of the point, inside a lane
            // inset by one unit at the top and bottom.
            final double boxSize = 7 * getScaleFactor();
            final double startY = getStartOffset(context, rowOffset, ctx, me) + 1;
            final double pixelHeigth = getEndOffset(context, rowOffset) - 2;
            final double startX = rawX - boxSize;
            final double endX = rawX + boxSize;
            final double voffsetX0 = fromScreenX(startX) - startOffset;
            final double voffsetX1 = fromScreenX(endX) - startOffset;
            final double startProx = itemRef.getFadeOutGain(voffsetX0);
            final double endProx = itemRef.getFadeOutGain(voffsetX1);
            // Gain 1 maps to the inner top and gain 0 to the bottom. With top 11, height 50 and
            // gain 0.25, the result is 11 + 50 - 12.5 = 48.5.
            final double start = startY + pixelHeigth - startProx * pixelHeigth;
            final double end = startY + pixelHeigth - endProx * pixelHeigth;
            final double sy = Math.min(start, end);
            final double ey = Math.max(start, end);

            // The box is at least boxSize tall, covers the curve between the samples and never
            // rises above the inner top. Samples at 30 and 50 with boxSize 7 give top 30 and
            // height 20.
            final DoubleRectangle bounds = new DoubleRectangle(startX,
                Math.max(Math.min(sy, ey - boxSize), startY),
                endX - startX, Math.max(boxSize, Math.abs(end - start)));
            return bounds.contains(p);
        }
        return false;
    }

    @Override
    public boolean hitTest(final Object o, final PaintContext ctx, final LaneElement me,
        final double rowOffset, final double xOffset, final double scaleX,
        final int trackIndex, final DoublePoint p) {
        // Casts the object and forwards to the PaintContext overload.
        return hitTest((PaintContext) o, ctx, me, rowOffset, xOffset, scaleX, trackIndex, p);
    }

}
