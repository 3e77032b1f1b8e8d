/*
 * Paints each item as a framed block with a narrow gradient handle at each horizontal edge,
 * spanning the full view height. The below and above layer callbacks draw nothing, so all drawing
 * happens per item in paintEvent. Selection widens the handles and the inner frame, and the hit
 * state brightens the inner frame.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.flt.document.core.iface.ColorSource;
import com.drarovan.graphics.Brush;
import com.drarovan.graphics.Context;

public class EdgeHandlePainter extends AbstractRangePainter implements LayerPainter {

    private final ColorSource colorProvider;

    public EdgeHandlePainter(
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
        boolean selected = isCurrentSelection(item);
        double x = computeMinX(item, position);
        double y = computeDrawValue(item, position, null, null);
        double width = computeSpan(item, position);
        double height = computeHeight(item, position);
        // Selection widens each handle from 2 to 3 pixels, and the right handle moves left by the
        // same amount. At width 40 it starts at x + 37 when unselected and at x + 36 when
        // selected.
        int extraWidth = selected ? 1 : 0;
        float shade = highlighted ? 0.35F : 0.25F;
        Color baseColor = colorProvider.getColor();
        Color grayscale = baseColor.toGrayscale();
        Color gray = new Color(shade, shade, shade);
        // The base color is mixed with its own grayscale and then with a fixed gray at weight 0.9.
        // That gray's shade rises from 0.25 to 0.35 when the item is highlighted.
        Color handleColor = baseColor
            .mix(baseColor.toGrayscale(), 0.9F)
            .mix(gray, 0.9F);
        Brush gradient = graphics.createLinearBrush(x, y, x, y + height);
        gradient.addColorStop(0.0, handleColor);
        gradient.addColorStop(1.0, handleColor.mix(Color.BLACK, 0.5F));
        // Left and right edge handles
        graphics.draw(gradient);
        graphics.rectangle(x + 1.0, y + 1.0, 2 + extraWidth, height - 2.0);
        graphics.fill();
        graphics.draw(gradient);
        graphics.rectangle(x + width - 3.0 - (double)extraWidth, y + 1.0, 2 + extraWidth, height - 2.0);
        graphics.fill();
        gradient.dispose();
        // The half-pixel offset and one-pixel shrink keep the 1-pixel stroke inside the item
        // bounds.
        DoubleRectangle outline = new DoubleRectangle(x + 0.5, y + 0.5, width - 1.0, height - 1.0);
        graphics.setLineWidth(1.0);
        graphics.setColor(Color.BLACK);
        graphics.addRectangle(outline);
        graphics.stroke();
        // The inner frame is drawn only on blocks wider than 5 pixels. It is inset 1.5 rather than
        // 1 when selected, to fit its 2-pixel stroke.
        if (width > 5.0)
        {
            outline.inset(selected ? 1.5 : 1.0);
            graphics.setColor(hit ? baseColor.mix(Color.WHITE, 0.3F) : baseColor
                .mix(grayscale, 0.9F)
                .mix(Color.DARK_GRAY, 0.5F));
            graphics.addRectangle(outline);
            graphics.setLineWidth(selected ? 2.0 : 1.0);
            graphics.stroke();
        }
    }

    /**
     * Items always fill the whole view height, whatever the item or position.
     */
    @Override
    protected double computeHeight(Object item, double position)
    {
        return (double)getView().getHeight();
    }
}
