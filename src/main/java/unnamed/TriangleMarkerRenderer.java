/*
 * Paints markers as small filled triangles pointing right, each with a dashed vertical line at its
 * right edge. Geometry is anchored at the marker position: computeRight floors its x,
 * computeExtent gives a width of durationToPixels(9), and computeLeft subtracts that width, so the
 * triangle ends where the marker sits. paintNode draws only MarkerModel items. The fill is the
 * colour setMarkerColor stored, darkened more when the marker is not hit.
 */
package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.flt.widget.theme.WidgetTheme;
import com.drarovan.graphics.Context;

public class TriangleMarkerRenderer  extends ArrowShapePainter{

    
    private final int markerSize = 6;
    /**
     * Returned by resolveColor for every element, whatever its arguments.
     */
    private Color markerColor;
    
    public TriangleMarkerRenderer(Context context, ClipModel layout, LaneContext lanePaint, LaneTheme theme, LongRectangle geometry) {
        super(context, layout, lanePaint, theme, geometry);
    }

    @Override
    protected void paintNode(Context graphics, DrawableItem item, double y, DrawContext dCtx, boolean isHover, boolean isSelected, double xPos, double yPos, double width, double height) {
        // Other drawable items are skipped without drawing anything.
        if (item instanceof MarkerModel) {
            MarkerModel marker = (MarkerModel) item;
            drawMarker(graphics, marker, y, xPos, yPos, width, height);
        }
    }

    
    protected void drawMarker(Context graphics, MarkerModel marker, double y, double xPos, double yPos, double width, double height) {
        // Inset passed to drawTriangle, pulling the triangle one pixel in from its box.
        double markerWidth =1;
        // Markers narrower than 2 pixels are not drawn at all, neither the triangle nor the line.
        if(width < 2){
            return;
        }
        
        
        ClipModel layout = this.getLayout();
        WidgetTheme theme = layout.getWidgetTheme();
        // The theme is prepared before its palette is read for the line colour below.
        theme.prepare();
        
        
        
        Color baseColor = this.resolveColor(marker, null, null);
        // Hit markers are darkened less, by 0.3 in HSV value instead of 0.4.
        float darkenAdjust = this.isHit(marker) ? -0.3f: -0.4f;
        Color markerDcolor= baseColor.shiftHsv(0, 0, darkenAdjust);
        double xPositionMarkerLeft = xPos;
        
        // draw Triangle
        double vertMiddle = yPos + height*0.5;
        drawTriangle(graphics, xPositionMarkerLeft, yPos, width, height, markerWidth, vertMiddle);
        // paint it
        graphics.setColor(markerDcolor);
        graphics.fill();

        // draw a marking line
        
        double lineX = CoordUtils.snap(xPos + width);
        double lineOffset = 1.0D;
        
        Color base2 = layout.getBackgroundColor();
        
        // The palette's marker line colour is resolved for this layout, then blended over the
        // layout background so the stroke colour is opaque against it.
        Color lineColor = theme.getPalette().getLanes().getMarkerLine().resolveColorFromContext(layout).blendOver(base2);
        graphics.setColor(lineColor);
        graphics.setLineWidth(1.0);
        double dashWidth = 1.0D;
        double dashGap = 1.0D;
        graphics.setDashes(new double[]{dashWidth,dashGap});
        graphics.moveTo(lineX, yPos + lineOffset);
        graphics.lineTo(lineX, yPos + height - lineOffset);
        graphics.stroke();

    }
    
    /**
     * Builds a triangle path in the box x, y, w, h without filling it: the left edge is inset by
     * dd at top and bottom, and the tip sits at vertMiddle, dd/2 in from the right; e.g. x 0, w 9
     * and dd 1 put the tip at x 8.5.
     */
    public static void drawTriangle(Context graphics, final double x, final double y, final double w, final double h, double dd, double vertMiddle) {
        graphics.moveTo(x + dd, y + dd);
        graphics.lineTo(x + dd, y + h - dd);
        graphics.lineTo(x + w - dd/2d, vertMiddle);
        graphics.lineTo(x + dd, y + dd);
    }
    
    
    @Override
    protected double computeHeight(Object raw, double paint) {
        long length = this.getLayout().getLength();
        
        double markerPixel;
        // Markers are durationToPixels(15) tall; any other item uses the layout length minus one.
        if(raw instanceof MarkerModel){
            markerPixel = this.durationToPixels(15);
        }else{
            markerPixel = length - 1;
        }
        return markerPixel;
    }

    @Override
    protected double computeSpan(Object item, double y) {
        return computeExtent(item, y);
    }

    @Override
    protected double computeExtent(Object ignore, double y) {
        return this.durationToPixels(9);
    }

    @Override
    protected double computeLeft(Object ignoreRaw, double y) {
        // Example: a marker at x 40.7 with a 9-pixel extent gets a right edge of 40 and a left
        // edge of 31.
        double extent = computeExtent(ignoreRaw, y);
        double endpoint =  this.computeRight(ignoreRaw, y);
        return endpoint - extent;
    }

    @Override
    protected double computeRight(Object ignoreRaw, double y) {
        return Math.floor(this.toX(y));
    }
    
    
    
    @Override
    protected double computeDrawValue(Object xx, double mY, PaintContext paintContext, DrawContext drawContext) {
        // The draw value is 0 for markers and for every other item alike.
        if(xx instanceof MarkerModel){
            return 0d;
        }
        
        return 0d;
    }
    
    @Override
    public TrackModel getCurrentItem() {
        return super.getCurrentItem();
    }

    
    @Override
    public Color resolveColor(Object laneElem, DrawContext drawContext, PaintContext paintContext) {
        return markerColor;
    }
    
    
    public void setMarkerColor(Color color){
        this.markerColor = color;
    }
    
    
}
