/*
 * Paints each item as a muted block inset within the full view height. A hit item gets a flat,
 * darker fill; any other item gets a gradient that darkens towards the bottom. The layer callbacks
 * draw nothing, so all work happens in paintEvent.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.flt.document.core.iface.ColorSource;
import com.drarovan.graphics.Brush;
import com.drarovan.graphics.Context;

public class GradientBlockPainter extends AbstractRangePainter implements LayerPainter {

    private final ColorSource colorProvider;

    public GradientBlockPainter(
        Context graphics, 
        ColorSource colorProvider, 
        ClipModel view, 
        LaneContext laneContext, 
        LaneTheme theme, 
        LongRectangle bounds
    )
    {
        super(graphics, view, laneContext, theme, bounds);
        this.colorProvider = colorProvider;
    }

    @Override
    public void paintBelow(double x, double y, PaintLayer layer)
    {
    }

    @Override
    public void paintAbove(double x, double y, PaintLayer layer)
    {
    }

    @Override
    public void paintEvent(ItemBounds item, double position, boolean highlighted)
    {
        Context graphics = getGraphics();
        boolean hit = isHit(item);
        double x = computeMinX(item, position);
        double y = computeDrawValue(item, position, null, null);
        double width = computeSpan(item, position);
        double height = computeHeight(item, position);
        // The insets take 3 pixels from each side and 2 from the top and bottom, so smaller items
        // would leave no positive area. For example, width 10 and height 20 give a 4 by 16
        // rectangle.
        if (width > 6.0 && height > 4.0)
        {
            float shade = highlighted ? 0.35F : 0.25F;
            Color baseColor = colorProvider.getColor();
            Color gray = new Color(shade, shade, shade);
            Color fillColor = baseColor
                .mix(baseColor.toGrayscale(), 0.9F)
                .mix(gray, 0.9F);
            DoubleRectangle rectangle = new DoubleRectangle(x + 3.0, y + 2.0, width - 6.0, height - 4.0);
            graphics.addRectangle(rectangle);
            if (hit)
            {
                // The flat fill is darkened by 0.1 when isFeatureEnabled holds and by 0.2
                // otherwise.
                graphics.setColor(fillColor.mix(Color.BLACK, isFeatureEnabled() ? 0.1F : 0.2F));
                graphics.fill();
            }
            else
            {
                // Vertical gradient that darkens towards the bottom of the block
                Brush gradient = graphics.createLinearBrush(GradientAxis.x(), 0.0, GradientAxis.x(), rectangle.getMaxY());
                gradient.addColorStop(0.0, fillColor);
                gradient.addColorStop(1.0, fillColor.mix(Color.BLACK, 0.14F));
                graphics.draw(gradient);
                graphics.fill();
                gradient.dispose();
            }
        }
    }

    /**
     * Items always span the whole view height, whatever the item or position.
     */
    @Override
    protected double computeHeight(Object item, double position)
    {
        return (double)getView().getHeight();
    }
}
