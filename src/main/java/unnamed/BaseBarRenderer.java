package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

/**
 * Start and end offsets are the values set by the constructor or by the last layout, whatever item
 * or beat arguments are passed.
 */
public abstract class BaseBarRenderer extends AbstractBarRenderer implements RegionRenderer {

    protected long startTick;
    protected int laneIndex;

    public BaseBarRenderer(
        final Context painter, final ClipModel model,
        final LaneContext laneContext, final LaneTheme theme,
        final LongRectangle geometry, final long offset, final int index
    )
    {
        super(painter, model, laneContext, theme, geometry);
        startTick = offset;
        laneIndex = index;
        madeOffset = offset;
        madeExtent = index;
        setCompact(true);
        setNarrow(true);
    }

    @Override
    protected double computeDrawValue(
        final Object o, final double startBeat, final PaintContext context, final DrawContext grid) {
        return startTick;
    }

    @Override
    protected double computeHeight(final Object o, final double beats) {
        return laneIndex;
    }

    /**
     * The lane's layout pass over the renderer's width and height: the bar row goes back to the
     * offset and extent it was made with, so a renderer that lays it out again (inset) starts from
     * those on every pass.
     */
    public void layout(final double originY, final double relativeY, final int width, final int height) {
        startTick = madeOffset;
        laneIndex = madeExtent;
    }

    private final long madeOffset;
    private final int madeExtent;

    /**
     * Lays the bar row out at offset with the given extent: the top and height of its cells.
     */
    public void layout(final double originY, final double relativeY, final long offset, final int extent) {
        startTick = offset;
        laneIndex = extent;
    }

    /**
     * Redraws from scratch: item bounds kept from an earlier pass are dropped.
     */
    public void refresh() {
        invalidateBounds();
    }

    /**
     * Readies the renderer for a new pass.
     */
    protected void prepare() {
    }

    /**
     * True when the renderer draws over the lane's other renderers.
     */
    protected boolean isTopmost() {
        return false;
    }

    protected int getRowHeight() {
        return laneIndex;
    }

    /**
     * Fills a region of a cell and outlines it inside its bounds.
     */
    protected void drawRegion(final Context ctx, final ItemModel node, final ItemFilter filter, final ClipItem item,
        final int index, final double originY, final double baseY, final double y, final double percentile,
        final DoubleRectangle region, final Color fill, final Color border) {
        ctx.addRectangle(region);
        ctx.setColor(fill);
        ctx.fill();
        if (region.getWidth() > 1 && region.getHeight() > 1) {
            final DoubleRectangle outline = new DoubleRectangle(region);
            outline.inset(0.5);
            ctx.addRectangle(outline);
            ctx.setLineWidth(1.0);
            ctx.setColor(border);
            ctx.stroke();
        }
    }


    /**
     * A region spans the clip's cell across, from startY to endY down.
     */
    @Override
    public DoubleRectangle computeRegionBounds(final RegionItem region, final ItemModel model, final ItemFilter filter,
        final ClipItem clip, final double time, final int index, final double startY, final double endY) {
        final double left = toX(clip.getStart());
        return new DoubleRectangle(left, startY, toX(clip.getStart() + clip.getLength()) - left, endY - startY);
    }

    @Override
    public boolean hitsRegion(final com.drarovan.base.geom.DoublePoint point, final RegionItem region,
        final ItemModel model, final ItemFilter filter, final ClipItem clip, final double time, final int index,
        final double startY, final double endY) {
        return computeRegionBounds(region, model, filter, clip, time, index, startY, endY).contains(point);
    }
}
