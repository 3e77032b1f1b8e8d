package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

/**
 * Base of the painters that draw an item as a block over the time range it covers, from the top of
 * the lane.
 */
public abstract class AbstractRangePainter extends BaseCurveRenderer {
    protected AbstractRangePainter(final Context graphics, final ClipModel view, final LaneContext timeline,
            final LaneTheme theme, final LongRectangle bounds) {
        super(graphics, view, timeline, theme, bounds);
    }

    /**
     * The pixels from the item's position to its end, snapped; never negative.
     */
    @Override
    protected double computeExtent(final Object item, final double time) {
        // The extent is snapped, then clamped at 0. An end that maps left of the start, such as
        // 100 to 99.6, gives 0 rather than a negative width.
        return Math.max(CoordUtils.snap(toX(time + ((ItemBounds) item).getLength()) - toX(time)), 0.0);
    }

    @Override
    protected double computeDrawValue(final Object item, final double time, final PaintContext paintContext,
            final DrawContext drawContext) {
        // Blocks start at the top of the lane.
        return 0.0;
    }

    /**
     * The item's start as a duration whose pixels are its x on the timeline, plus the offset.
     */
    protected long getStartPosition(final Object item, final double time, final long offset) {
        // The x is floored before conversion, so 12.7 pixels counts as 12.
        return mapper.fromPixels((long) CoordUtils.floor(toX(time))) + offset;
    }

    /**
     * The item's end (its position plus its length) as a duration whose pixels are its x on the
     * timeline, plus the offset.
     */
    protected long getEndPosition(final Object item, final double time, final long offset) {
        // The end x is floored the same way as the start.
        return mapper.fromPixels((long) CoordUtils.floor(toX(time + ((ItemBounds) item).getLength()))) + offset;
    }
}
