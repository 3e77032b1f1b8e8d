/*
 * Renders the three images a knob paints from: a colored ring surface, an alpha mask of the track
 * arc and an alpha mask of a full disc. One set is built for each combination of style, metrics,
 * four colors, division count and scale. The constructor draws everything up front and keeps the
 * results in public final fields. matches lets a cache decide whether an existing set can be
 * reused for new inputs.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.Brush;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.GraphicsFactory;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.Surface;

final class ArcBitmaps
{
    public ArcBitmaps(final Display display, final WidgetStyle style, final WidgetMetrics metrics,
            final Color trackPaint, final Color activePaint, final Color markerPaint, final Color handlePaint,
            final int divs, final int scale)
    {
        this.style = style;
        this.metrics = metrics;
        this.trackPaint = trackPaint;
        this.activePaint = activePaint;
        this.markerPaint = markerPaint;
        this.handlePaint = handlePaint;
        this.steps = divs;
        this.scale = scale;
        // Every radius and line width below is a metric multiplied by trackdd. With divs of 1 they
        // scale only by the factor derived from scale.
        final double scaleFactor = Scaling.factor(scale);
        final double trackdd = divs * scaleFactor;
        // The image is square, and all three drawings share its center at half the side; a side of
        // 48 puts the center at (24, 24).
        final int size = (int)Scaling.scaledSize(metrics.getSize(), scale, 1);
        final DoublePoint basePos = new DoublePoint(0.5 * size, 0.5 * size);
        final GraphicsFactory graphicsFactory = display.getGraphicsFactory();
        this.surface = display.createSurface(size, size, PixelFormat.ARGB32);
        final Context g = this.surface.createContext();
        g.setTolerance(0.01);
        // A full circle of 2π radians and radius ringWidth·trackdd, which RingPainter fills using
        // the gradient brush.
        g.arc(basePos.getX(), basePos.getY(), metrics.getRingWidth() * trackdd, 0.0, 6.283185307179586);
        g.closePath();
        // Vertical gradient from the top of the image to its bottom. The top stop shifts the track
        // color by half the stroke width, the bottom by 0.15 of that, and the plain color holds
        // between 70% and 80%; a stroke width of 2 gives shifts of 1.0 and 0.15.
        final Brush brush = g.createLinearBrush(0.0, 0.0, 0.0, size);
        final float dz = 0.5f * style.getStrokeWidth();
        brush.addColorStop(0.0, trackPaint.shiftHsvLinear(0.0f, 0.0f, dz));
        brush.addColorStop(0.7, trackPaint);
        brush.addColorStop(0.8, trackPaint);
        brush.addColorStop(1.0, trackPaint.shiftHsvLinear(0.0f, 0.0f, 0.15f * dz));
        RingPainter.paint(g, markerPaint, handlePaint, brush, activePaint, divs);
        // The brush and the context are both disposed before the next image is drawn.
        brush.dispose();
        g.dispose();
        // Single-channel alpha mask: the white paint writes full coverage where the arc is
        // stroked, and callers tint it through mask.
        this.normalBitmap = graphicsFactory.createBitmap(size, size, PixelFormat.A8);
        final Context ag = this.normalBitmap.createContext();
        ag.setTolerance(0.01);
        ag.setLineWidth(metrics.getTrackWidth() * trackdd);
        ag.setRgb(1.0, 1.0, 1.0);
        // Strokes only the usable sweep, from START_ANGLE to START_ANGLE + ARC_ANGLE degrees, so
        // the ARC_SWEEP gap stays empty.
        ag.arc(basePos.getX(), basePos.getY(), metrics.getHandleRadius() * trackdd,
                Math.toRadians(ArcKnobWidget.START_ANGLE),
                Math.toRadians(ArcKnobWidget.START_ANGLE + ArcKnobWidget.ARC_ANGLE));
        ag.stroke();
        ag.dispose();
        this.highlightBitmap = graphicsFactory.createBitmap(size, size, PixelFormat.A8);
        final Context g2 = this.highlightBitmap.createContext();
        g2.setTolerance(0.01);
        g2.setRgb(1.0, 1.0, 1.0);
        // Like the other radii, this one is multiplied by trackdd.
        g2.circle(basePos.getX(), basePos.getY(), metrics.getRingWidth() * trackdd);
        g2.fill();
        g2.dispose();
    }

    boolean matches(final WidgetStyle style, final WidgetMetrics m, final Color trackPaint, final Color activePaint,
            final Color markerPaint, final Color handlePaint, final int divs, final int scale)
    {
        // Style and metrics are compared by identity, so an equal but distinct object counts as a
        // miss. The colors are compared with sameAs.
        return this.style == style && this.metrics == m && divs == this.steps && scale == this.scale
                && trackPaint.sameAs(this.trackPaint) && activePaint.sameAs(this.activePaint)
                && markerPaint.sameAs(this.markerPaint) && handlePaint.sameAs(this.handlePaint);
    }

    private final WidgetStyle style;
    private final WidgetMetrics metrics;
    private final Color trackPaint;
    private final Color activePaint;
    private final Color markerPaint;
    private final Color handlePaint;
    private final int steps;
    private final int scale;
    public final Surface surface;
    public final Bitmap normalBitmap;
    public final Bitmap highlightBitmap;
}
