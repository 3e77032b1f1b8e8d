package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.Brush;
import com.drarovan.graphics.Context;

/**
 * Paints the body of a knob into the current path (a full circle): the body in its gradient, a
 * rim, a lit upper edge and one tick per division at the ends of the value arc.
 */
final class RingPainter
{
    private RingPainter()
    {
    }

    static void paint(final Context g, final Color markerPaint, final Color handlePaint, final Brush body,
            final Color activePaint, final int divs)
    {
        final DoubleRectangle extents = g.getPathExtents();
        final double cx = extents.getX() + 0.5 * extents.getWidth();
        final double cy = extents.getY() + 0.5 * extents.getHeight();
        // Taken from the width alone, since the path is a full circle.
        final double radius = 0.5 * extents.getWidth();
        // The body is filled before the size check, so even the smallest knob gets one.
        g.draw(body);
        g.fill();
        // At a radius of 1 px or less, the rim and ticks do not fit.
        if (radius <= 1.0)
            return;
        g.setLineWidth(1.0);
        g.setColor(handlePaint);
        // Half a pixel in, so the 1 px line lies just inside the path's edge.
        g.circle(cx, cy, radius - 0.5);
        g.stroke();
        // The lit edge: the upper part of the rim.
        g.setColor(activePaint.scaleAlpha(0.35f));
        // With y growing downwards, 200° to 340° spans the top of the rim, centred on 270°.
        g.arc(cx, cy, radius - 1.5, Math.toRadians(200.0), Math.toRadians(340.0));
        g.stroke();
        g.setColor(markerPaint);
        // i runs to divs inclusive, so both ends of the arc get a tick: divs 4 gives 5 ticks, at
        // 0, ¼, ½, ¾ and all of the arc.
        for (int i = 0; i <= divs; i++)
        {
            final double angle = Math.toRadians(ArcKnobWidget.START_ANGLE + ArcKnobWidget.ARC_ANGLE * i / divs);
            // Each tick runs from 3 px to 1 px inside the edge.
            g.moveTo(cx + (radius - 3.0) * Math.cos(angle), cy + (radius - 3.0) * Math.sin(angle));
            g.lineTo(cx + (radius - 1.0) * Math.cos(angle), cy + (radius - 1.0) * Math.sin(angle));
            g.stroke();
        }
    }
}
