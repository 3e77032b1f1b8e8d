/*
 * Lane item renderer that draws an item's body only as a grid, and only when a gradient is
 * requested and monochrome is off; otherwise the body is left empty.
 */
package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.flt.document.core.iface.ItemIterator;
import com.drarovan.graphics.Context;

public class OverlayPainter
   extends LaneItemRenderer
{
   public OverlayPainter(Context canvas, ClipModel model, LaneContext context, LaneTheme source, LongRectangle bounds)
   {
      // The short form has no item iterator or lane handle and passes null for both.
      this(canvas,model,context,source,bounds,null,null);
   }
   
   public OverlayPainter(Context canvas, ClipModel model, LaneContext context, LaneTheme source, LongRectangle bounds, ItemIterator iterator, LaneHandle laneHandle)
   {
      super(canvas, model, context, source, bounds, iterator, laneHandle, 0, model.getHeight());
   }
   
   @Override
   protected void drawItemBody(LaneElement element, Context context,
      Color color, double stack, double leftPixels, double startY, double laneHeight, double itemHeight,
      double x, double y, double width, double height,
      boolean drawGradient, boolean monochrome, boolean endReached, boolean showNarrow, 
      double top, double offset, double extent)
   {
      if(drawGradient&&!monochrome)
      {
         // All geometry arguments are passed through unchanged to drawGrid.
         drawGrid(context, color, stack, leftPixels, startY, laneHeight, itemHeight, x, y, width, height, monochrome, top, offset, extent);
      }
   }
}
