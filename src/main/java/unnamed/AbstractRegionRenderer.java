/*
 * Draws a clip's region as a bar, cutting the snapped rectangle into up to three pieces: before
 * the clip's start time, inside its span, and after its end. Each piece is split again by
 * drawSegment at a grid x taken from the filter's drawing, and the part past that x is drawn with
 * a faded colour and a fill lightened toward white. The two outer pieces use a darkened border
 * colour, and the inside piece uses the hover colour. The selected flag, set from outside, turns
 * on a background fill in each part, but only when a filter is present.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

public abstract class AbstractRegionRenderer extends BaseBarRenderer
{
    /**
     * Set by setSelected and read through isSelected; drawClip uses it only together with a
     * non-null filter.
     */
    private boolean selected;

    public AbstractRegionRenderer( Context context, ClipModel parentNode, LaneContext laneContext, LaneTheme theme,
        LongRectangle transform, long offset, int extent )
    {
        super( context, parentNode, laneContext, theme, transform, offset, extent );
    }

    @Override
    protected boolean isTopmost()
    {
        return true;
    }

    @Override
    protected int getRowHeight()
    {
        // Fixed row height in pixels for every region renderer of this kind.
        return 12;
    }

    @Override
    public void layout( double originY, double relativeY, int width, int height )
    {
        super.layout( originY, relativeY, width, height );
        int margin = 3;
        // Second pass after super.layout, using startTick and laneIndex as they stand then: the
        // start moves in by 3 and laneIndex shrinks by 6, which is 3 on each side.
        layout( originY, relativeY, startTick + 3L, laneIndex - 6 );
    }

    @Override
    public void refresh()
    {
        // prepare must run before the base refresh.
        prepare();
        super.refresh();
    }

    @Override
    protected void drawClip( Context context, ItemModel node, ItemFilter filter, ClipItem item, int index,
        double originY, double baseY, double y, double width, double gridTopY, double percentile, boolean selected,
        boolean markSelected, boolean skipHighLight, boolean hideSelection, boolean hoverFade,
        DoubleRectangle snapped )
    {
        // && binds tighter than ||, so this is true when hovered, or when a filter exists and
        // accepts the item.
        boolean isNotMuted = hoverFade || filter != null && filter.accepts( item );
        Color snapColor = item.getColor();
        Color color = getBaseColor( snapColor, isNotMuted, hideSelection );
        long sx = (long) snapped.getX();
        long sy = (long) snapped.getY();
        double segmentWidth = snapped.getWidth();
        double segmentHeight = snapped.getHeight();
        // A rectangle 3 px or less in either direction draws nothing.
        if( segmentWidth <= 3 || segmentHeight <= 3 )
        {
            return;
        }
        boolean selectionHighlight = isSelected() && filter != null;
        ClipModel shape = (ClipModel) getView();
        Color colorHover = getHoverColor( snapColor, hoverFade, hideSelection );
        // The border is the hover colour 0.05 lower in HSV value, and both faded colours are
        // blended with the lane background at 0.3.
        Color borderColor = colorHover.shiftHsv( 0.0F, 0.0F, -0.05F );
        Color fadedHover = FadeHelper.blendBackground( shape, colorHover, 0.3F );
        Color fadedBorder = FadeHelper.blendBackground( shape, borderColor, 0.3F );
        double sourceStart = shape.getStartTime();
        double sourceEnd = shape.getEndTime();
        double scaledStart = toX( sourceStart );
        double scaledEnd = toX( sourceEnd );
        // Offset of the origin from the base, used as the grid's starting time.
        double originOffset = originY - baseY;
        // Without a filter there is no drawing to take a grid offset from, so the offset is zero.
        double sourceGridStart = originOffset
            + (filter != null ? ((ClipDrawing) filter.getDrawing()).offsetFor( filter, originOffset, null ) : 0 );
        // Pixel x where each segment is split into its plain and faded parts.
        double sourceGridX = toX( sourceGridStart );
        // Part before the clip's start
        if( scaledStart > sx )
        {
            double subWidth = scaledStart - sx;
            // Capped for clips that start past the segment's end: sx 100, width 50 and scaledStart
            // 180 give 80, cut to 50.
            subWidth = Math.min( subWidth, segmentWidth );
            drawSegment(
                context, node, filter, item, index, originY, baseY, y, percentile, sx, sy, subWidth, segmentHeight,
                sourceGridX, sourceGridStart, selectionHighlight, borderColor, color, fadedBorder );
        }
        // Part between the clip's start and end
        double shiftx = Math.max( sx, scaledStart );
        // Clamped to both the segment and the clip: sx 100, width 50 and a clip at 120..140 give
        // 120 to 140, 20 px.
        double endX = Math.min( sx + segmentWidth, scaledEnd );
        if( endX > shiftx )
        {
            double subWidth = endX - shiftx;
            // originY moves forward to the clip start when that is later, and baseY shifts by the
            // same amount so their difference holds.
            double originy = Math.max( originY, sourceStart );
            double offsetY = baseY + (originy - originY);
            drawSegment(
                context, node, filter, item, index, originy, offsetY, y, percentile, shiftx, sy, subWidth, segmentHeight,
                sourceGridX, sourceGridStart, selectionHighlight, colorHover, color, fadedHover );
        }
        // Part after the clip's end
        if( scaledEnd < sx + segmentWidth )
        {
            double originx = Math.max( scaledEnd, sx );
            // Measured from scaledEnd and capped: scaledEnd 80, sx 100 and width 50 give 70, cut
            // to 50 and drawn from 100.
            double segWidth = sx + segmentWidth - scaledEnd;
            segWidth = Math.min( segWidth, segmentWidth );
            double originy = Math.max( originY, sourceEnd );
            double offsetY = baseY + (originy - originY);
            drawSegment(
                context, node, filter, item, index, originy, offsetY, y, percentile, originx, sy, segWidth, segmentHeight,
                sourceGridX, sourceGridStart, selectionHighlight, borderColor, color, fadedBorder );
        }
    }

    /**
     * Splits [x, x + width] at sourceGridX into a left part x..xm and a right part xm1..endx: x
     * 100, width 40 and grid 120 give 100..120 and 120..140. A grid left of x puts the whole span
     * on the right; a grid past endx puts it all on the left.
     */
    private void drawSegment( Context context, ItemModel node, ItemFilter filter, ClipItem item, int index,
        double originY, double baseY, double y, double percentile, double x, long sy, double width, double height,
        double sourceGridX, double sourceGridStart, boolean selectionHighlight, Color snapColor, Color color,
        Color snapSpotColor )
    {
        double endx = x + width;
        double xm = Math.max( x, Math.min( endx, sourceGridX ) );
        double xm1 = Math.max( x, sourceGridX );
        double ww1 = xm - x;
        if( ww1 > 0 )
        {
            // The highlight fill goes down before the region so the region draws over it.
            if( selectionHighlight )
            {
                context.setColor( snapColor );
                context.rectangle( x, sy, ww1, height );
                context.fill();
            }
            DoubleRectangle bounds = new DoubleRectangle( x, sy, ww1, height );
            drawRegion(
                context, node, filter, item, index, originY, baseY, y, percentile, bounds, snapColor, color );
        }
        if( endx > xm1 )
        {
            double ww2 = endx - xm1;
            if( selectionHighlight )
            {
                context.setColor( snapSpotColor );
                context.rectangle( xm1, sy, ww2, height );
                context.fill();
            }
            DoubleRectangle bounds = new DoubleRectangle( xm1, sy, ww2, height );
            // The right part restarts at sourceGridStart, shifts baseY by the same amount, and
            // mixes the fill 10% toward white.
            drawRegion( context, node, filter, item, index, sourceGridStart, baseY + (sourceGridStart - originY),
                y, percentile, bounds, snapSpotColor, color.mix( Color.WHITE, 0.1F ) );
        }
    }

    protected Color getBaseColor( Color color, boolean isSelected, boolean markSelected )
    {
        return FadeHelper.baseFade( getView(), color, isSelected, markSelected );
    }

    protected Color getHoverColor( Color color, boolean isSelected, boolean markSelected )
    {
        // The highlight fade, then saturation lowered by 0.05.
        Color base = FadeHelper.highlightFade( getView(), color, isSelected, markSelected );
        return base.shiftHsv( 0.0F, -0.05F, 0.0F );
    }

    public void setSelected( boolean selected )
    {
        this.selected = selected;
    }

    protected boolean isSelected()
    {
        return selected;
    }
}
