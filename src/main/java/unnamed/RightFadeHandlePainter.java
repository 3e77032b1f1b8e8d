/*
 * Non-inverted handle whose position is this class's computeEndX. That method returns the plain
 * clip end X when SlotLookup.containsActive finds the parent filter (or the filter itself when it
 * has no parent) among entries, and defers to the inherited computeEndX otherwise. paintCurve
 * forwards only for valid contexts whose handle X lies within rowOffset to rowOffset + xOffset,
 * inclusive.
 */
package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

import java.util.List;

public class RightFadeHandlePainter extends AbstractHandlePainter {

    public RightFadeHandlePainter(
        final Context painter, final ClipModel model,
        final LaneContext laneContext,
        final LaneTheme theme, final LongRectangle geometry, final long offset, final int index,
        final List list
    )
    {
        super(painter, model, laneContext, theme, geometry, offset, index, list);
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
        if (context.isValid()) {
            final double handleX = computeHandleX(context, item, overlappIndex, rowOffset, scaleX,
                xOffset);
            // With rowOffset 100 and xOffset 50, handles at 100 and 150 are drawn and a handle at
            // 151 is not.
            if (handleX <= rowOffset + xOffset && handleX >= rowOffset) {
                super.paintCurve(model, context, item, rowOffset, xOffset, scaleX, pixelsPerPpq, clipGain,
                    isLive, overlappIndex, isActiveContainer, isSelected, isLiveClip,
                    isArrangementClipContainer, insetWidth, insetY);
            }
        }
    }

    @Override
    protected double computeHandleX(final PaintContext context, final LaneElement model,
        final long i, final double rowOffset, final double length, final double scaleX) {
        final double handleX = computeEndX((ItemFilter) context, rowOffset, length);
        return handleX;
    }

    @Override
    protected double computeEndX(final ItemFilter context, final double rowOffset,
        final double xOffset) {
        // This uses the same parent-or-self choice of filter as paintHandle's hover lookup.
        final ItemFilter pv = context.getParent() == null ? context : (ItemFilter) context.getParent();
        if (SlotLookup.containsActive(pv, false, entries)) {
            return getClipEndX(context, rowOffset, xOffset);
        }

        return super.computeEndX(context, rowOffset, xOffset);
    }
}
