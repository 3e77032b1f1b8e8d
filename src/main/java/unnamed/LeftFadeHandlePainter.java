/*
 * Inverted (left-side) handle whose position is computeStartX for the item filter, with the row
 * offset and length passed through unchanged. Drawing, hover and hit testing come from
 * AbstractHandlePainter, which also receives the entries list.
 */
package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

import java.util.List;

public class LeftFadeHandlePainter extends AbstractHandlePainter {

    public LeftFadeHandlePainter(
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
        return true;
    }

    @Override
    protected double computeHandleX(final PaintContext ctx, final LaneElement model, final long i,
        final double rowOffset, final double length, final double scaleX) {
        final double handleX = computeStartX((ItemFilter) ctx, rowOffset, length);
        return handleX;
    }

}
