package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

/**
 * Base of the renderers that draw each item of a lane as a shape of its own (an arrow, a flag, a
 * bend symbol) in the box its compute methods give.
 */
public abstract class ArrowShapePainter extends BaseCurveRenderer {
    private TrackModel current;

    protected ArrowShapePainter(final Context graphics, final ClipModel view, final LaneContext timeline,
            final LaneTheme theme, final LongRectangle bounds) {
        super(graphics, view, timeline, theme, bounds);
    }

    /**
     * Draws the item's shape in its box: from its left edge to its right edge, and from its draw
     * value down by its height.
     */
    @Override
    public void visitDrawable(final DrawableItem item, final double time, final DrawContext drawContext) {
        // Only TrackModel items are exposed through getCurrentItem while paintNode runs; other
        // items leave it null.
        current = item instanceof TrackModel ? (TrackModel) item : null;
        final double x = computeLeft(item, time);
        // The y position is the item's draw value and the width is right minus left, e.g. left 10
        // and right 25 give a width of 15.
        paintNode(getGraphics(), item, time, drawContext, isHit(item), isHovered(item), x,
                computeDrawValue(item, time, null, drawContext), computeRight(item, time) - x, computeHeight(item, time));
        // Cleared after the item, so getCurrentItem gives null outside of paintNode.
        current = null;
    }

    protected abstract void paintNode(Context g, DrawableItem item, double time, DrawContext drawContext,
            boolean selected, boolean hovered, double x, double y, double width, double height);

    /**
     * The lane the shapes are laid out in.
     */
    public ClipModel getLayout() {
        return getView();
    }

    /**
     * The item whose shape is being drawn, or null between items.
     */
    public TrackModel getCurrentItem() {
        return current;
    }
}
