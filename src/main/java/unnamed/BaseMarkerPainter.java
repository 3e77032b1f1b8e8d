/*
 * Base for painters that draw vertical position markers and shaded ranges across the full height
 * of a lane. Subclasses implement paint and call paintLine or paintRange. Positions become x
 * through the lane's positionToX, and each shape is cut to the graphics clip widened by 5 pixels
 * on each side. Drawing state is saved and restored around each shape.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.DoubleRectangle;

public abstract class BaseMarkerPainter {
   protected final ClipModel lane;

   protected BaseMarkerPainter(ClipModel lane) {
      this.lane = lane;
   }

   public abstract void paint(com.drarovan.graphics.Context g);

   protected void paintLine(com.drarovan.graphics.Context g, double position, Color color) {
      g.save();
      com.drarovan.base.geom.LongRectangle clip = com.drarovan.base.geom.LongRectangle.of(g.getClipBounds());
      // Widening the clip by 5 on each side lets a marker just outside the visible area still be
      // drawn.
      com.drarovan.base.geom.LongRectangle widenedClip = new com.drarovan.base.geom.LongRectangle(
         clip.getX() - 5L, clip.getY(), clip.getWidth() + 10L, clip.getHeight()
      );
      long height = this.lane.getHeight();
      long x = (long)CoordUtils.round(this.toX(position));
      // The line is a one-pixel column of the lane's full height. If it falls outside the widened
      // clip, the intersection is empty and nothing is stroked.
      com.drarovan.base.geom.LongRectangle line = new com.drarovan.base.geom.LongRectangle(x, 0L, 1L, height).intersection(widenedClip);
      long lineX = line.getX();
      if (!line.isEmpty()) {
         g.setColor(color);
         g.setLineWidth(1.0);
         g.moveTo(lineX, 0.0);
         g.lineTo(lineX, height);
         g.stroke();
      }

      g.restore();
   }

   protected void paintRange(com.drarovan.graphics.Context g, double start, double end, com.drarovan.flt.widget.theme.MarkerStyle theme) {
      Color lineColor = theme.getLineColor().resolveColorFromContext(this.lane);
      // A zero-width range is drawn as a single line in the line color, and the fill color is not
      // resolved.
      if (start == end) {
         this.paintLine(g, start, lineColor);
      } else {
         Color fillColor = theme.getFillColor().resolveColorFromContext(this.lane);
         this.paintRangeWithColors(g, start, end, lineColor, fillColor, com.drarovan.graphics.CompositeOperator.OVER);
      }
   }

   protected void paintRangeWithColors(
      com.drarovan.graphics.Context g, double start, double end, Color lineColor, Color fillColor, com.drarovan.graphics.CompositeOperator mode
   ) {
      // Precondition: end must be strictly greater than start.
      assert Asserts.check(end > start);

      g.save();
      DoubleRectangle clip = g.getClipBounds();
      DoubleRectangle widenedClip = new DoubleRectangle(clip.getX() - 5.0, clip.getY(), clip.getWidth() + 10.0, clip.getHeight());
      long height = this.lane.getHeight();
      double startX = CoordUtils.round(this.toX(start));
      double endX = CoordUtils.round(this.toX(end));
      // Example: start x 40, end x 90, clip x 50 to 70 widened to 45 to 75 gives a rectangle from
      // 45 to 75, and the edges are drawn at the clipped sides.
      DoubleRectangle range = new DoubleRectangle(startX, 0.0, endX - startX, height).intersection(widenedClip);
      double left = range.getX();
      double right = range.getMaxX();
      if (!range.isEmpty()) {
         g.rectangle(range);
         g.setColor(fillColor);
         g.setOperator(mode);
         g.fill();
         g.setLineWidth(1.0);
         g.setColor(lineColor);
         // The operator goes back to OVER before the outline, so the caller's mode affects only
         // the fill.
         g.setOperator(com.drarovan.graphics.CompositeOperator.OVER);
         g.moveTo(left, 0.0);
         g.lineTo(left, height);
         g.moveTo(right, 0.0);
         g.lineTo(right, height);
         g.stroke();
      }

      g.restore();
   }

   public double toX(double pulses) {
      return this.lane.positionToX(pulses);
   }
}
