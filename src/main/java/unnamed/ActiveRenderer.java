/*
 * Fills the area between a parameter curve and the lane position of value 1.0 with faint black.
 * The leading region's path starts at the first curve point, placed by update's moveTo, and
 * beginLeading only sets the colour. beginTrailing starts a new path on the 1.0 line. Each
 * addPoint maps the point through ParamRenderer and extends the path with lineTo. endLeading and
 * endTrailing close the outline on the 1.0 line and fill it. Calls must come in the order begin,
 * points, end for each region.
 */
package unnamed;

import com.drarovan.graphics.Context;
import java.util.List;

public class ActiveRenderer extends ParamRenderer
{
   public ActiveRenderer(
      final Context shape,
      final ClipModel drawContext,
      final double leftPos,
      final double width,
      final Color baseShape,
      final boolean leftEdge,
      final boolean rightEdge,
      final boolean selectable,
      final boolean visible,
      final List items,
      final LaneContext scale)
   {
      super(shape, drawContext, leftPos, width, baseShape, leftEdge, rightEdge, selectable, visible, items, scale);
   }

   @Override
   public void addPoint(
      final double startPos,
      final double endPos)
   {
      super.addPoint(startPos, endPos);
      this.canvas.lineTo(this.startPos, this.endPos);
   }

   @Override
   public void beginLeading()
   {
      this.canvas.setColor(faintColor());
   }

   @Override
   public void endLeading()
   {
      // Drops from the last point to the 1.0 line, then runs back along it to dragStart (the x
      // recorded by update), so the fill region is closed against that line.
      this.canvas.lineTo(this.startPos, this.toPosition(1.0));
      this.canvas.lineTo(this.dragStart, this.toPosition(1.0));
      this.canvas.fill();
   }

   @Override
   public void beginTrailing()
   {
      this.canvas
         .newPath();
      // Records where the trailing region starts, on the same pattern as update does for the
      // leading region.
      this.dragStart = this.startPos;
      // Anchors the trailing path on the 1.0 line at the current x, so the implicit close in fill
      // returns to this corner.
      this.canvas.moveTo(this.startPos, this.toPosition(1.0));
      this.canvas.setColor(faintColor());
   }

   private Color faintColor()
   {
      // Black with its alpha scaled by 0.1; both regions fill with this colour.
      return Color.BLACK.scaleAlpha(0.1f);
   }

   @Override
   public void endTrailing()
   {
      // Goes to the last point, then straight back to the 1.0 line at the same x; fill closes the
      // path to the corner set in beginTrailing.
      this.canvas.lineTo(this.startPos, this.endPos);
      this.canvas.lineTo(this.startPos, this.toPosition(1.0));
      this.canvas.fill();
   }
}
