/*
 * Base class for lane painters that walk a curve point by point. It maps time to x through the
 * LaneContext and a normalised value to a lane position through toPosition. The current point is
 * kept in startPos and endPos, and dragStart holds where the current region began. update moves
 * the canvas to the first point. Leading and trailing points both go through addPoint, which
 * subclasses override to extend the path. The constructor's colour and flags are stored here for
 * subclasses to read.
 */
package unnamed;

import com.drarovan.graphics.Context;
import java.util.List;

public abstract class ParamRenderer implements LanePainter
{
   public ParamRenderer(
      final Context shape,
      final ClipModel drawContext,
      final double offset,
      final double lane,
      final Color color,
      final boolean outside,
      final boolean hightlighted,
      final boolean selected,
      final boolean visible,
      final List slots,
      final LaneContext paramType)
   {
      super();
      this.canvas = shape;
      this.context = drawContext;
      this.laneLeft = offset;
      this.laneWidth = lane;
      this.baseShape = color;
      this.leftEdge = outside;
      this.rightEdge = hightlighted;
      this.selectable = selected;
      this.visible = visible;
      this.items = slots;
      this.scale = paramType;
   }

   @Override
   public void update(double startPosition, double endPosition, ItemRef vm)
   {
      // Opens the path at the first point and resets dragStart, so a region beginning here starts
      // at this x.
      this.startPos = this.scale.timeToX(startPosition);
      this.endPos = this.toPosition(endPosition);
      this.dragStart = this.startPos;
      this.canvas.moveTo(startPos, endPos);
   }

   @Override
   public void addLeadingPoint(final double startPos, final double endPos)
   {
      // Both sides route through addPoint, so a subclass overriding addPoint draws for leading and
      // trailing points alike.
      this.addPoint(startPos, endPos);
   }

   @Override
   public void addTrailingPoint(final double startPos, final double endPos)
   {
      this.addPoint(startPos, endPos);
   }

   @Override
   public void setPoint(final double startPos, final double endPos)
   {
      // Moves the current point without touching the canvas.
      this.startPos = this.scale.timeToX(startPos);
      this.endPos = this.toPosition(endPos);
   }

   @Override
   public void addPoint(final double startPos, final double endPos)
   {
      this.startPos = this.scale.timeToX(startPos);
      this.endPos = this.toPosition(endPos);
   }

   // Maps a normalized value into the lane: 1.0 lands on laneLeft, 0.0 on laneLeft + laneWidth
   protected double toPosition(final double paramNormalizedValue)
   {
      final double x0 = this.laneLeft;
      final double x1 = 0;
      final double af = this.laneWidth - x1 * 2.0;
      // With x1 at 0 the inset drops out; laneLeft 10, laneWidth 40 and value 0.25 give 10 + 40 −
      // 10 = 40. Values outside 0..1 are not clamped and land outside the lane.
      return x0 + x1 + af - paramNormalizedValue * af;
   }

   @Override
   public void finish()
   {
      // intentionally left blank
   }

   protected final Context canvas;
   protected final ClipModel context;
   protected final List items;
   protected final double laneWidth;
   protected final Color baseShape;
   protected final boolean leftEdge;
   protected final boolean rightEdge;
   protected final boolean selectable;
   protected final boolean visible;
   protected final double laneLeft;
   /**
    * The current point after mapping: startPos is the x from timeToX and endPos is the toPosition
    * result.
    */
   public double startPos;
   public double endPos;
   /**
    * x at which the current region began, set by update and by the subclasses' begin methods.
    */
   protected double dragStart;
   private final LaneContext scale;
   /**
    * Region colours set by subclasses in update; ToggleRenderer uses null to mean that side is not
    * drawn.
    */
   protected Color leadingShape;
   protected Color trailingShape;
}
