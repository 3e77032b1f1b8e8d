/*
 * Edge region for the end of a clip, with its direction flipped. Empty elements and zero-length
 * items are neither drawn nor hit. The edge sits at the element's start x plus half its length. A
 * hit needs the time under the point to fall inside the item's span, and then the point must lie
 * in a small box around the item's curve at that x.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

import java.util.List;

public class ClipEndRegion extends AbstractLabeledEdgeRegion
{
   public ClipEndRegion( Context context, ClipModel clip, LaneContext laneContext, LaneTheme theme,
      LongRectangle transform, List bindings,
      long offset, long length )
   {
      super( context, clip, laneContext, theme, transform, bindings, offset, length );
   }

   @Override
   boolean isDirectionFlipped()
   {
      return true;
   }

   @Override
   public void drawEdge(LaneElement element, double start, double originY, double duration,
      boolean selected)
   {
      // Empty elements and zero-length items draw nothing.
      if(element.isEmpty()) return;
      double length = ((ClipItem)element).getLength();
      if(length == 0) return;
      super.drawEdge(element, start, originY, duration, selected);
   }

   @Override
   protected double computeEdgeX(LaneElement element, double start, double originY) {
      final ClipItem node = (ClipItem)element;
      // Start x 40 and length 20 give an edge at 50.
      return element.getStartX() + node.getLength() / 2;

   }

   @Override
   public boolean hitsPoint(LaneElement element, PaintContext context, LaneElement model, double start, double originY, double duration, int sequence, DoublePoint point){

      final boolean result;
      if(element.isEmpty())
         return false;
      ItemRef t = (ItemRef)element;
      double length = t.getLength();
      if(length == 0) {
         result = false;
      }
      else {
         double x = point.getX();
         double offset = start - originY;
         // Time under the point, measured from the item's start.
         double progress = toTime( x ) - offset;
         // Only points inside the item's span count, whichever way the length points
         if( length > 0 && progress < length && progress > 0 ||
            length < 0 && progress > length && progress < 0 )
         {
            // Half-width of the box, 7 px at the current scale.
            double s = 7 * getScale();
            double y = computeDrawValue( element, start, context, model );
            double scale = computeHeight( element, start );
            double x1 = x - s;
            double x2 = x + s;
            double t1 = toTime( x1 ) - offset;
            double t2 = toTime( x2 ) - offset;
            double y1 = t.valueAt( t1 );
            double y2= t.valueAt( t2 );
            // Values map into the band inverted: a value of 1 lands at y and 0 at y + scale.
            double py1 = y + scale - y1 * scale;
            double py2 = y + scale - y2 * scale;
            double minY = Math.min( py1, py2 );
            double maxY = Math.max( py1, py2 );
            // Keeps the box at least s tall, ending at maxY, and never above y: py1 50, py2 52, s
            // 7 and y 40 give a box from 45 to 52.
            minY = Math.min( minY,  maxY - s );
            minY = Math.max( minY, y );
            double width = x2 - x1;
            double height = Math.max( s, Math.abs( py2 - py1 ) );
            result = new DoubleRectangle(x1,  minY, width, height).contains( point );
         }
         else {
            result = false;
         }
      }
      return result;
   }


}
