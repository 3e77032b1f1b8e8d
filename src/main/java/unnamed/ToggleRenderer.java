/*
 * Draws on/off bars for a toggle parameter. update looks for an entry with the right flag false
 * for the item, or its source when one is set, on each side. A side with such an entry gets a
 * white colour and the other side's colour stays null, which means that side is not drawn. For a
 * drawn side, begin records the region's start x and the points advance the current point. end
 * fills a strip two pixels thick from the start x to the last point.
 */
package unnamed;

import com.drarovan.graphics.Context;
import java.util.List;

public class ToggleRenderer extends ParamRenderer
{
   public ToggleRenderer(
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
   public void update(final double startPosition, final double endPosition, final ItemRef vm)
   {
      super.update(startPosition, endPosition, vm);
      final SourceProvider instance = vm.getSource();
      final ItemRef vm2 = (instance != null) ? (ItemRef)instance : vm;
      // containsSlot with right set to false, so entries whose right flag is true never turn a
      // side on.
      final boolean activeLeft = SlotLookup.containsSlot(vm2, true, false, this.items);
      final boolean activeRight = SlotLookup.containsSlot(vm2, false, false, this.items);
      // Inside this branch activeLeft is true, so pickColor always returns white here.
      this.leadingShape = (activeLeft ? FadeHelper.pickColor(this.context, this.baseShape, this.rightEdge, activeLeft,
         this.visible, this.leftEdge) : null);
      this.trailingShape = (activeRight ? FadeHelper.pickColor(this.context, this.baseShape, this.rightEdge,
         activeRight, this.visible, this.leftEdge) : null);
   }

   @Override
   public void beginLeading()
   {
      // Records the region's start x only; no path is started because the bar is drawn as a
      // rectangle at the end.
      this.dragStart = this.startPos;
   }

   @Override
   public void endLeading()
   {
      if (this.leadingShape != null)
      {
         // Width is the distance covered by the region: dragStart 50 and startPos 80 give a
         // 30-unit strip at laneLeft, two pixels thick.
         this.canvas.rectangle(this.dragStart, this.laneLeft + this.zeroOffset(), this.startPos - this.dragStart,
            this.doubleLineWidth());
         this.canvas.setColor(this.leadingShape);
         this.canvas.fill();
      }
   }

   @Override
   public void addLeadingPoint(final double startPos, final double endPos)
   {
      // Points on an undrawn side are dropped, so startPos is not advanced by them.
      if (this.leadingShape != null)
      {
         super.addLeadingPoint(startPos, endPos);
      }
   }

   @Override
   public void beginTrailing()
   {
      this.dragStart = this.startPos;
   }

   @Override
   public void addTrailingPoint(final double startPos, final double endPos)
   {
      if (this.trailingShape != null)
      {
         super.addTrailingPoint(startPos, endPos);
      }
   }

   @Override
   public void endTrailing()
   {
      if (this.trailingShape != null)
      {
         this.canvas.rectangle(this.dragStart, this.laneLeft + this.zeroOffset(), this.startPos - this.dragStart,
            this.doubleLineWidth());
         this.canvas.setColor(this.trailingShape);
         this.canvas.fill();
      }
   }

   final double zeroOffset()
   {
      return 0.0;
   }

   final double doubleLineWidth()
   {
      // Two pixels in canvas units, from getPixelSize, so the bar thickness follows the canvas
      // scale.
      return 2.0 * this.canvas.getPixelSize();
   }
}
