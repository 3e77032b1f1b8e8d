/*
 * Draws markers as shapes chosen by marker style: an X for OFF, a right triangle with its right
 * angle at the top left for HARD, and a triangle pointing down for SOFT. computeRectangle sizes
 * the box from the band height for each style, and drawMarker draws only when that box meets the
 * renderer's bounds. The colour comes from the filter or else the item, and then goes through
 * getColor.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

public class ShapeMarkerRenderer extends AbstractMarkerRenderer
{
    public ShapeMarkerRenderer( Context context, ClipModel trackLane, LaneContext laneContext, LaneTheme theme,
        LongRectangle transform, int handleSize, double top, double height )
    {
        super( context, trackLane, laneContext, theme, transform, handleSize, top, height );
    }

    @Override
    public void drawMarker( HitContext context, ItemModel timeInfo, ItemFilter color, LaneElement item, double startX,
        double originY, double baseY, int sequence, boolean local, boolean highlight, boolean active )
    {
        DoubleRectangle bounds = computeRectangle(
            context, timeInfo, item, startX, originY, baseY, sequence );
        boolean passesFilter = color == null || color.accepts( item );
        if( bounds.intersects( this.bounds ) )
        {
            boolean mouseOver = getContext().isHovered( context );
            Context gfx = getGraphics();
            double zoomFactor = context.getZoom();
            MarkerStyle style = timeInfo.getMarkerStyle();
            // Without a filter the element's own colour is taken.
            Color itemColor = color != null ? color.getColor() : item.getColor();
            itemColor = getColor(
                itemColor, passesFilter, mouseOver, local, highlight, active, zoomFactor );
            // Stroke width follows the scale; the filled shapes do not use it.
            gfx.setLineWidth( getScale() );
            gfx.setColor( itemColor );
            double x = bounds.getX();
            double y = bounds.getY();
            double width = bounds.getWidth();
            double height = bounds.getHeight();
            double cx = x + width / 2;
            switch( style )
            {
                case OFF:
                    durationToPixels( 7L );
                    // Two diagonals from corner to corner of the box.
                    gfx.moveTo( cx - width / 2, y );
                    gfx.lineTo( cx + width / 2, y + height );
                    gfx.moveTo( cx + width / 2, y );
                    gfx.lineTo( cx - width / 2, y + height );
                    gfx.stroke();
                    break;
                case HARD:
                    // Top edge, then down to the bottom-left, giving a right angle at the
                    // top-left.
                    gfx.moveTo( x, y );
                    gfx.lineTo( x + width, y );
                    gfx.lineTo( x, y + height );
                    gfx.lineTo( x, y );
                    gfx.fill();
                    break;
                case SOFT:
                    cx = x + width / 2;
                    double cx2 = x;
                    double dx = x + width;
                    // Full-width top edge with the tip at bottom centre.
                    gfx.moveTo( cx2, y );
                    gfx.lineTo( dx, y );
                    gfx.lineTo( cx, y + height );
                    gfx.lineTo( cx2, y );
                    gfx.fill();
                    break;
            }
        }
    }

    @Override
    public DoubleRectangle computeRectangle( HitContext context, ItemModel timeInfo, LaneElement item,
        double startX, double originY, double baseY, long sequence )
    {
        // Snapped x moved right by half a pixel.
        startX = CoordUtils.snap( toX( startX ) ) + 0.5;
        MarkerStyle style = timeInfo.getMarkerStyle();
        switch( style )
        {
            case HARD:
                // HARD is a square of side height, with its left edge at the marker x.
                double width = height;
                return new DoubleRectangle( startX, top, width, height );
            case SOFT:
                // SOFT is 1.5 times the height wide and centred: height 10 and x 100.5 give width
                // 15 and left edge 93.
                width = 1.5 * height;
                return new DoubleRectangle( (long) (startX - width / 2), top, width, height );
            default:
        }
        // OFF and any other style: a centred square with its left edge truncated, so height 10 and
        // x 100.5 give 95.
        double width = height;
        return new DoubleRectangle( (long) (startX - width / 2), top, width, height );
    }

    @Override
    protected double computeHeight( Object element, double valueX )
    {
        return height;
    }
}
