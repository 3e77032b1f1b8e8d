/*
 * Paints each lane item as a flat bar split at the timeline's start and end. The part inside that
 * range uses the resolved item color, and the parts outside use the same color darkened by a 10%
 * black mix. drawItemBody ignores most of its geometry and passes only the item's x, y, width and
 * height to drawSegments.
 */
package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

public class EdgeSegmentPainter extends LaneItemRenderer
{
   public EdgeSegmentPainter(Context context, ClipModel model, LaneContext laneContext,
      LaneTheme source, LongRectangle bounds)
   {
      super(context, model, laneContext, source, bounds, null, null, 0, model.getHeight());
   }
   
   @Override
   protected void drawItemBody(LaneElement element, Context context,
      Color color, double stack, double leftPixels, double startY, double laneHeight, double itemHeight,
      double x, double y, double width, double height,
      boolean drawGradient, boolean monochrome, boolean endReached, boolean showNarrow, 
      double top, double offset, double extent)
   {
      drawSegments(context, x, y, width, height, 
         resolveColor(getView(), element, isHovered(element), monochrome));
   }

   public static Color resolveColor(ClipModel timeline, LaneElement drawContext,
      boolean hovered, boolean highlighted)
   {
      // Elements other than ClipItem get the theme background mixed with their own color, at
      // weight 0.05 when selected and 0.1 otherwise; ClipItem colors come from FadeHelper instead.
      final Color pinned = timeline.getWidgetTheme().getPalette().getBackgroundColor().resolveColorFromContext(timeline);
      final Color channelColor = drawContext.getColor();
      if(drawContext instanceof ClipItem)
      {
         return FadeHelper.baseFade(timeline, channelColor, hovered, highlighted);
      }
      return pinned.mix(channelColor, drawContext.isSelected()?0.05f : 0.1f);
   }

   protected void drawSegments(Context context, double leftPixels, double startY, double fill,
      double itemHeight, Color resolveColor)
   {
      final Color innerColor = resolveColor;
      final Color outerColor = innerColor.mix(Color.BLACK, 0.1f);
      final ClipModel timeline = getView();
      final double startTick = timeline.getStartTime();
      final double endTick = timeline.getEndTime();
      final double startPixels = toX(startTick);
      final double endPixels = toX(endTick);
      
      // Worked case: leftPixels 100, fill 50 and a timeline from 120 to 140 give a darker rect
      // from 100 to 120, the inner color from 120 to 140 and a darker rect from 140 to 150. Each
      // rect is clamped to the item span.
      if((startPixels > leftPixels))
      {
         context.setColor(outerColor);
         context.fillRect(leftPixels, startY, Math.min(startPixels-leftPixels,fill), itemHeight);
         context.fill();
      }
      final double startPaintX = Math.max(leftPixels, startPixels);
      final double endPaintX = Math.min(leftPixels + fill, endPixels);
      if(endPaintX > startPaintX)
      {
         context.setColor(innerColor);
         context.fillRect(startPaintX, startY, endPaintX-startPaintX,itemHeight);
         context.fill();
      }
      if((endPixels < leftPixels + fill))
      {
         context.setColor(outerColor);
         context.fillRect(Math.max(endPixels,leftPixels), startY, Math.min(leftPixels+fill-endPixels,fill), itemHeight);
         context.fill();
      }
   }
}
