/*
 * A bar renderer whose bars start at the view top (draw value 0) and span the full view height.
 * Both values ignore the item and the position, so every bar gets the same vertical extent.
 */
package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

public class ZeroInsetRenderer extends AbstractBarRenderer  {

    public ZeroInsetRenderer(
        Context graphics, 
        ClipModel clip, 
        LaneContext laneContext, 
        LaneTheme theme, 
        LongRectangle bounds
    )
    {
        super(graphics, clip, laneContext, theme, bounds);
    }

    @Override
    protected double computeDrawValue(Object item, double position, PaintContext paintContext, DrawContext drawContext)
    {
        return 0.0;
    }

    @Override
    protected double computeHeight(Object item, double position)
    {
        return (double)getView().getHeight();
    }
}
