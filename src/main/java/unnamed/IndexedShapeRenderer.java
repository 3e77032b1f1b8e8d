/*
 * A TickGridPainter that also stores an ItemBounds and turns each color straight into the buffer's
 * ARGB value.
 */
package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.PixelBuffer;

public class IndexedShapeRenderer extends TickGridPainter {

    private final ItemBounds clipBounds;

    public IndexedShapeRenderer(
        Context graphics, 
        ClipModel clip, 
        LaneContext laneContext, 
        LaneTheme theme, 
        LongRectangle bounds, 
        ItemBounds clipBounds
    )
    {
        super(graphics, clip, laneContext, theme, bounds);
        this.clipBounds = clipBounds;
    }

    @Override
    protected int computeColorIndex(Color color, PixelBuffer buffer, boolean highlighted)
    {
        return buffer.toArgb(color);
    }
}
