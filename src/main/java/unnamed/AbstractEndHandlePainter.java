/*
 * Base for handles placed against a clip's fade-out. computeEndX returns the clip end X minus the
 * fade-out length. The handle size is 6 times the scale factor, truncated to int, so a scale of
 * 1.5 gives 9. The constructor passes a null list upward.
 */
package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

public abstract class AbstractEndHandlePainter extends AbstractHandlePainter {

    public AbstractEndHandlePainter(
        final Context painter, final ClipModel model,
        final LaneContext laneContext,
        final LaneTheme theme, final LongRectangle geometry, final long offset, final int index
    )
    {
        super(painter, model, laneContext, theme, geometry, offset, index, null);
    }

    @Override
    protected double computeEndX(final ItemFilter context, final double scrollPos,
        final double laneOffset) {
        return getClipEndX(context, scrollPos, laneOffset) - context.getFadeOutLength();
    }

    @Override
    public int getHandleSize() {
        return (int) (6 * getScaleFactor());
    }

}
