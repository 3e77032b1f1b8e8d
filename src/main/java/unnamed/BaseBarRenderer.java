package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

/**
 * Start and end offsets are the fixed constructor values, whatever item or beat arguments are
 * passed.
 */
public abstract class BaseBarRenderer extends AbstractBarRenderer {

    protected final long startTick;
    protected final int laneIndex;

    public BaseBarRenderer(
        final Context painter, final ClipModel model,
        final LaneContext laneContext, final LaneTheme theme,
        final LongRectangle geometry, final long offset, final int index
    )
    {
        super(painter, model, laneContext, theme, geometry);
        startTick = offset;
        laneIndex = index;
        setCompact(true);
        setNarrow(true);
    }

    @Override
    protected double computeDrawValue(
        final Object o, final double startBeat, final PaintContext context, final DrawContext grid) {
        return startTick;
    }

    @Override
    protected double computeX(final Object o, final double beats) {
        return laneIndex;
    }

}
