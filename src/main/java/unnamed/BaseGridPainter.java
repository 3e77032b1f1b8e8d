package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

/**
 * Base class for lane painters that paint on a {@link ClipModel} and keep the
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
    public BaseGridPainter(Context context, ClipModel model, LaneContext laneContext, LaneTheme laneTheme, LongRectangle bounds) {
        super(context, model, laneContext, null, bounds);
        source = laneTheme;
    }

    @Override
    protected int getMinimumHeight() {
        return 1;
    }
    
    @Override
    public ClipModel getView()
    {
        return getTimeline2();
    }
    
    @Override
    protected boolean isFeatureEnabled()
    {
        // The feature is on when the base enables it or when snapping is off in the lane settings.
        return super.isFeatureEnabled() || !getTimeline2().getSettings().isSnapEnabled();
    }

    public ClipModel getTimeline2()
    {
        return (ClipModel)super.getView();
    }
 
    public int getLabelWidth()
    {
        // The label width is 21 ticks converted to pixels, so it changes with zoom.
        return (int)durationToPixels(21L);
    }
}
