package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

import java.util.List;

/**
 * Base of the overlays that lie over the units of a lane in a band from top down, height pixels
 * high, and answer hit tests for them.
 *
 * @param <T> the kind of unit the overlay tests
 */
public abstract class AbstractLaneOverlay<T> extends BaseCurveRenderer {
    protected final double top;
    protected final double height;
    /**
     * The renderers drawn with the overlay, or null.
     */
    protected final List drawers;

    /**
     * top is widened from long to double.
     */
    protected AbstractLaneOverlay(final Context graphics, final ClipModel view, final LaneContext timeline,
            final LaneTheme theme, final LongRectangle bounds, final long top, final int height, final List drawers) {
        super(graphics, view, timeline, theme, bounds);
        this.top = top;
        this.height = height;
        this.drawers = drawers;
    }

    public abstract boolean hitsPoint(T item, PaintContext parent, LaneElement element, double start, double end,
            double startX, int index, DoublePoint point);

    public abstract boolean hitsRectangle(T item, PaintContext parent, LaneElement element, double start, double end,
            double startX, int index, DoubleRectangle area);

    /**
     * The cast to T is not checked here, so a wrong item type fails only where the subclass uses
     * it as T.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean containsPoint(final Object item, final PaintContext parent, final LaneElement element,
            final double start, final double end, final double startX, final int index, final DoublePoint point) {
        return hitsPoint((T) item, parent, element, start, end, startX, index, point);
    }

    /**
     * This is the same unchecked cast as containsPoint, for area tests.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean intersectsRect(final Object item, final PaintContext parent, final LaneElement element,
            final double start, final double end, final double startX, final int index, final DoubleRectangle area) {
        return hitsRectangle((T) item, parent, element, start, end, startX, index, area);
    }

    /**
     * Every unit is drawn from the band's top whatever the item or time.
     */
    @Override
    protected double computeDrawValue(final Object item, final double time, final PaintContext paintContext,
            final DrawContext drawContext) {
        return top;
    }

    /**
     * Every unit gets the band's full height.
     */
    @Override
    protected double computeHeight(final Object item, final double time) {
        return height;
    }
}
