/*
 * Fills a rectangle with diagonal stripes of alternating colours. Each stripe is a quadrilateral
 * between two parallel lines running up and to the right, lineSize apart and clipped to the
 * rectangle. The stripe phase is tied to originX, so rectangles drawn with the same origin
 * continue one pattern. Every style change sits between save and restore, so the caller's style
 * survives.
 */
package com.drarovan.graphics;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LineSegment;

import unnamed.Color;

public class HatchPainter {

    public static void draw(
        final Context cr,
        final double originX,
        final double x,
        final double y,
        final double width,
        final double height,
        final Color c1,
        final Color c2,
        final int lineSize)
    {
        cr.save();
        Color color = c2;
        cr.setFillRule(FillRule.EVEN_ODD);
        cr.setLineWidth(lineSize);
        cr.setLineType(LineType.LINE);
        final DoubleRectangle rect = new DoubleRectangle(x, y, width, height);
        // The period is two stripes, one of each colour. With x 25, originX 0 and lineSize 4, this
        // gives 25 % 8 = 1 and a start of -1. The int cast drops any fraction of x minus originX.
        final double rest = -((int) (x - originX) % (lineSize * 2));
        // Each stripe follows a line where x+y is constant, and across the rectangle that sum
        // spans width+height, hence the upper bound.
        for (double i = rest; i <= width + height; i += (double) lineSize) {
            if (!color.isTransparent()) {
                cr.setColor(color);
                final LineSegment l1 = new LineSegment(x, y + i, x + i, y);
                final LineSegment l2 = new LineSegment(x, y + i + lineSize, x + i + lineSize, y);

                final LineSegment r1 = LineSegment.clip(l1, rect);
                final LineSegment r2 = LineSegment.clip(l2, rect);
                // A stripe is filled only when both of its edges touch the rectangle after
                // clipping.
                if (r1 != null && r2 != null) {
                    cr.moveTo(r1.getX1(), r1.getY1());
                    cr.lineTo(r1.getX2(), r1.getY2());
                    cr.lineTo(r2.getX2(), r2.getY2());
                    cr.lineTo(r2.getX1(), r2.getY1());
                    cr.lineTo(r1.getX1(), r1.getY1());
                    cr.fill();
                }
            }
            // The colour flips on every step, even after a transparent colour was skipped, so the
            // two-stripe period holds.
            if (color == c1) {
                color = c2;
            } else {
                color = c1;
            }
        }
        cr.restore();
    }

}
