/*
 * Strokes a parameter curve as one-pixel lines, with separate colours for the leading and trailing
 * regions. update first maps the start point through ParamRenderer. It then checks whether the
 * item, or its source when one is set, has an entry for each side in the items list, and picks
 * each region's colour from that. The drawing calls follow, with begin setting the line width,
 * addPoint extending the path and end stroking it in that region's colour.
 */
package unnamed;

import com.drarovan.graphics.Context;
import java.util.List;

public class MarkerRenderer extends ParamRenderer
{
   public MarkerRenderer(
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
   public void update(
      final double startPosition,
      final double endPosition,
      final ItemRef vm)
   {
      super.update(startPosition, endPosition, vm);
      // When the item has a source, the lookups use the source instead; the cast requires the
      // source to be an ItemRef.
      final SourceProvider instance = vm.getSource();
      final ItemRef vm2 = (instance != null) ? (ItemRef)instance : vm;
      // containsSide matches on item and side only, so an entry counts whatever its right and
      // active flags are.
      final boolean activeLeft = SlotLookup.containsSide(vm2, true, this.items);
      final boolean activeRight = SlotLookup.containsSide(vm2, false, this.items);
      // With sideIsLeft false, pickColor returns the dimmed base colour, using visible as darken
      // and leftEdge as addLight.
      final Color colorOn = FadeHelper.pickColor(this.context, this.baseShape, true, false, this.visible,
         this.leftEdge);
      // With sideIsLeft true, pickColor returns white, so this is the colour for sides that have a
      // matching entry.
      final Color colorOff = FadeHelper.pickColor(this.context, this.baseShape, this.rightEdge, true, this.visible,
         this.leftEdge);
      // A side with an entry strokes white; a side without one strokes the dimmed base colour.
      this.leadingShape = activeLeft ? colorOff : colorOn;
      this.trailingShape = activeRight ? colorOff : colorOn;
   }

   @Override
   public void addPoint(final double startPos, final double endPos)
   {
      super.addPoint(startPos, endPos);
      this.canvas.lineTo(this.startPos, this.endPos);
   }

   @Override
   public void beginLeading()
   {
      this.canvas.setLineWidth(this.lineWidth());
   }

   @Override
   public void endLeading()
   {
      this.canvas.setColor(this.leadingShape);
      this.canvas.stroke();
   }

   @Override
   public void beginTrailing()
   {
      this.canvas
         .newPath();
      // Starting a new path keeps the already stroked leading segment out of the trailing stroke.
      this.dragStart = this.startPos;
      this.canvas.setLineWidth(this.lineWidth());
   }

   private double lineWidth()
   {
      // One pixel expressed in canvas units, as reported by getPixelSize, so the stroke width
      // follows the canvas scale.
      return 1.0 * this.canvas.getPixelSize();
   }

   @Override
   public void endTrailing()
   {
      this.canvas.setColor(this.trailingShape);
      this.canvas.stroke();
   }
}
