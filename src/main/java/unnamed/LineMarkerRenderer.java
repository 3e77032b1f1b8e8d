/*
 * Draws each marker as a one-pixel vertical line across the band at the snapped x of its start
 * time, running 4 units higher for the OFF style. Its rectangle is 1 px wide at that x and is used
 * to skip markers outside the renderer's bounds.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

public class LineMarkerRenderer extends AbstractMarkerRenderer
{
    public LineMarkerRenderer( Context context, ClipModel trackLane, LaneContext laneContext, LaneTheme theme,
        LongRectangle transform, int handleSize, double top, double height )
    {
        super( context, trackLane, laneContext, theme, transform, handleSize, top, height );
    }

    @Override
    public void drawMarker( HitContext context, ItemModel timeInfo, ItemFilter color, LaneElement item, double start,
        double originY, double baseY, int sequence, boolean local, boolean highlight, boolean active )
    {
        DoubleRectangle bounds = computeRectangle( context, timeInfo, item, start, originY, baseY, sequence );
        // A snapped x of 100 gives a line at 100.5, while computeRectangle covers 99.5 to 100.5.
        double startX = CoordUtils.snap( toX( start ) );
        boolean passesFilter = color == null || color.accepts( item );
        // Nothing is drawn unless the marker rectangle meets the bounds field.
        if( bounds.intersects( this.bounds ) )
        {
            boolean mouseOver = getContext().isHovered( context );
            Context gfx = getGraphics();
            double zoomFactor = context.getZoom();
            MarkerStyle style = timeInfo.getMarkerStyle();
            // Colour from FadeHelper with a fixed time index of 10.0.
            Color itemColor = FadeHelper.laneColor(
                getLaneModel(), item.getColor(), local, highlight, active, mouseOver, passesFilter, 10.0 );
            double yTop = top;
            double yBottom = top + height;
            switch( style )
            {
                case OFF:
                    // OFF raises the line's top by 4 units, above the band; other styles keep the
                    // band top.
                    yTop -= durationToPixels( 4L );
                    break;
            }
            gfx.setColor( itemColor );
            gfx.moveTo( startX + 0.5, yTop );
            gfx.lineTo( startX + 0.5, yBottom );
            gfx.stroke();
        }
    }

    @Override
    public DoubleRectangle computeRectangle( HitContext context, ItemModel timeInfo, LaneElement item,
        double startX, double originY, double baseY, long sequence )
    {
        double hs2 = 1;
        // The -0.5 after snapping plus the width of 1 gives 99.5 to 100.5 for a snapped x of 100.
        startX = CoordUtils.snap( toX( startX ) ) - 0.5;
        return new DoubleRectangle( startX, top, hs2, height );
    }

    @Override
    protected double computeHeight( Object element, double valueX )
    {
        return height;
    }
}
