package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.Context;

/**
 * Base painter for event lanes. Items are selectable but not draggable, and
 * no event content is drawn unless a subclass overrides {@link #drawClip}.
 */
public abstract class AbstractEventPainter extends BaseGridPainter {
    /**
     * Creates a new event painter.
     *
     * @param context      drawing context
     * @param model        the lane model
     * @param laneContext  the lane context
     * @param laneTheme    the lane theme
     * @param bounds       layout bounds
     */
    public AbstractEventPainter(Context context, ClipModel model, LaneContext laneContext, LaneTheme laneTheme, LongRectangle bounds) {
        // The theme goes to the base painter, which keeps it as its source.
        super(context, model, laneContext, laneTheme, bounds);
        // Items can be selected but never dragged in event lanes.
        setSelectable(true);
        setDraggable(false);
    }

    /**
     * Draws nothing; subclasses override this to draw event content.
     */
    @Override
    protected void drawClip(Context context,ItemModel events,
                              ItemFilter filter, ClipItem laneItem, int embedLevel,
                              double verticalAxisX, double verticalAxisStartY, double verticalAxisEndX, double verticalAxisEndY,
                              double horizontalScale, double itemEndX, boolean showLabel, boolean top,
                              boolean fill, boolean highlighted, boolean edit, 
                              DoubleRectangle eventPaintingRange) {
    }
    
}
