/*
 * Base for renderers that draw point markers inside a fixed horizontal band from top to top +
 * height. drawRange saves the graphics state and clips drawing to the band between two times, and
 * endRange restores that state, so the two calls must be paired. Hit rectangles and hit tests are
 * centred on the x that toX gives for a marker's start time. Height and draw value are pinned to
 * the band, and colours come from FadeHelper using the lane model.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

public abstract class AbstractMarkerRenderer extends BaseCurveRenderer implements Hoverable
{
    /**
     * Pixel band shared by clipping, hit rectangles and hit tests; it is fixed at construction.
     */
    protected final double top;
    protected final double height;

    public AbstractMarkerRenderer( Context context, ClipModel lane, LaneContext laneContext, LaneTheme theme,
        LongRectangle transform, int handleSize, double top, double height )
    {
        super( context, lane, laneContext, theme, transform );
        this.top = top;
        this.height = height;
    }

    @Override
    public void drawRange( double start, double end, DragEvent2 dndhelper )
    {
        Context context = getGraphics();
        if( context != null )
        {
            double x1 = toX( start );
            double x2 = toX( end );
            // The state saved here is restored only by endRange; without that call the clip stays
            // in force for later drawing.
            context.save();
            context.rectangle( x1, top, x2 - x1, height );
            context.clip();
        }
    }

    @Override
    public void endRange( double start, double end, DragEvent2 dndhelper )
    {
        Context context = getGraphics();
        if( context != null )
        {
            context.restore();
        }
    }

    public DoubleRectangle getRectangle( HitContext context, PaintContext option, LaneElement item, double start,
        double originY, double baseY, long sequence )
    {
        // A null paint context sends a null item model on to computeRectangle.
        ItemModel peer = option != null ? (ItemModel) option.getItem() : null;
        return computeRectangle( context, peer, item, start, originY, baseY, sequence );
    }

    public DoubleRectangle computeRectangle( HitContext context, ItemModel node, LaneElement baseItem, double start,
        double originY, double baseY, long sequence )
    {
        // The box is twice the pixel width of 7 units wide, starting half that width left of the
        // start x: if 7 units are 5 px and start maps to 100, it runs from the snapped 95 to 105.
        double hs2 = durationToPixels( 7L );
        double width = 2 * hs2;
        double startX = CoordUtils.snap( toX( start ) - hs2 );
        return new DoubleRectangle( startX, top, width, height );
    }

    public boolean hitTest( HitContext context, PaintContext option, LaneElement item, double start, double originY,
        double baseY, int sequence, DoublePoint point )
    {
        double y = point.getY();
        // Points outside the band fail before any x work; the top edge counts, the bottom edge
        // does not.
        if( !(y >= top && y < top + height) )
        {
            return false;
        }
        double x = toX( start );
        double px = point.getX();
        // The window uses 6 units, not the 7 used for the rectangle: with hs 5 and x 100, px must
        // lie strictly between 95 and 104.
        long hs = durationToPixels( 6L );
        return px > x - hs && px < x + hs - 1;
    }

    public boolean intersectsRect( HitContext context, PaintContext paintContext, LaneElement item, double startX,
        double originY, double baseY, int sequence, DoubleRectangle filterRect )
    {
        return super.intersectsRect( context, paintContext, item, startX, originY, baseY, sequence, filterRect );
    }

    @Override
    protected double computeHeight( Object element, double valueX )
    {
        return height;
    }

    @Override
    protected double computeDrawValue( Object element, double percentile, PaintContext context, DrawContext drawContext )
    {
        return top;
    }

    /**
     * Casts the base view to ClipModel; getView returns this, so subclasses see the lane as a
     * ClipModel.
     */
    public ClipModel getLaneModel()
    {
        return (ClipModel) super.getView();
    }

    protected Color getColor( Color color, boolean zoominfo, boolean highlight, boolean enabled,
        boolean pinStateUpdate, boolean skipExpansion, double timeIndex )
    {
        // The flags go to FadeHelper in a different order from this method's parameters: enabled,
        // pinStateUpdate, skipExpansion, highlight, zoominfo, then timeIndex.
        return FadeHelper.laneColor(
            getLaneModel(), color, enabled, pinStateUpdate, skipExpansion, highlight, zoominfo, timeIndex );
    }

    @Override
    public ClipModel getView()
    {
        return getLaneModel();
    }
}
