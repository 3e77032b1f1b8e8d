/*
 * Paints each timeline item as a faint hatch of 10% alpha black and white over the item's time
 * range and the full lane height, starting at y 0. paintItem builds that box from the overridden
 * compute methods, which read position and length from the item as a TimelineItem.
 */
package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.flt.document.core.iface.TimelineItem;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.HatchPainter;

public class MarkerPainter extends BaseCurveRenderer
{

   public MarkerPainter(Context context, ClipModel model, LaneContext laneContext, LongRectangle bounds)
   {
      super(context, model, laneContext, null, bounds);
   }

   public void paintItem(Context context, TimelineItem item)
   {
      final Color black = Color.BLACK.scaleAlpha(0.1f);
      final Color white = Color.WHITE.scaleAlpha(0.1f);
      final double startTime = item.getPosition();
      final double paintAreaStartX = computeLeft(item, startTime);
      final double paintAreaStartY = computeDrawValue(item, startTime, null, null);
      final double paintAreaWidth = computeExtent(item, startTime);
      final double paintAreaHeight = computeHeight(item, startTime);
      HatchPainter.draw(context, paintAreaStartX, paintAreaStartX, paintAreaStartY, paintAreaWidth, paintAreaHeight, black, white, 5);
   }

   @Override
   protected double computeHeight(Object item, double time)
   {
      return getView().getHeight();
   }

   @Override
   protected double computeExtent(Object item, double time)
   {
      final double x0 = computeLeft(item, time);
      final double x1 = computeRight(item, time);
      final double r = x1 - x0;
      // Right is one pixel past the snapped end, so the width covers the end pixel: left 10 and
      // end 20 give 21 - 10 = 11. A negative result is clamped to 0.
      return Math.max(CoordUtils.snap(r), 0.0);
   }

   @Override
   protected double computeLeft(Object item, double time)
   {
      return CoordUtils.snap(toX(getStartTime(item, time, 0)));
   }

   @Override
   protected double computeRight(Object item, double time)
   {
      return 1+CoordUtils.snap(toX(getEndTime(item, time, 0)));
   }

   @Override
   protected double computeDrawValue(Object item, double time, PaintContext paintContext,
      DrawContext drawContext)
   {
      return 0;
   }

   protected double getStartTime(Object item, double time, long range)
   {
      // The time and range arguments are ignored; an item that is not a TimelineItem throws
      // ClassCastException here.
      return((TimelineItem)item).getPosition();
   }

   protected double getEndTime(Object item, double time, long range)
   {
      final TimelineItem a = ((TimelineItem)item);
      return a.getPosition() + a.getLength();
   }

}
