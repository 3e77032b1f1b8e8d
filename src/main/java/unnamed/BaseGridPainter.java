package unnamed;

import com.drarovan.base.geom.Bounds;
import com.drarovan.graphics.Context;

/**
 * Base class for lane painters that paint on a {@link ClipLane} and keep the
 * {@link LaneTheme} they were created with.
 */
public abstract class BaseGridPainter extends AbstractBarRenderer {
    protected LaneTheme source;
    /**
     * Padding in pixels kept between the label area and the lane content.
     */
    final int padding = 3;
    
    /**
     * Creates a new base grid painter.
     *
     * @param context      drawing context
     * @param model        the lane model
     * @param laneContext  the lane context
     * @param laneTheme    the lane theme
     * @param bounds       layout bounds
     */
    public BaseGridPainter(Context context, ClipModel model, LaneContext laneContext, LaneTheme laneTheme, Bounds bounds) {
        super(context, model, laneContext, null, bounds);
        source = laneTheme;
    }

    @Override
    protected int getMinimumHeight() {
        return 1;
    }
    
    @Override
    public BindingHost getView()
    {
        return getTimeline2();
    }
    
    @Override
    protected boolean isFeatureEnabled()
    {
        // The feature is on when the base enables it or when snapping is off in the lane settings.
        return super.isFeatureEnabled() || !getTimeline2().getSettings().isSnapEnabled();
    }

    public ClipLane getTimeline2()
    {
        return (ClipLane)super.getView();
    }
 
    public int getLabelWidth()
    {
        // The label width is 21 ticks converted to pixels, so it changes with zoom.
        return (int)toPixels(21L);
    }
}
