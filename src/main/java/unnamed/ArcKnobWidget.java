/*
 * Draws a circular knob that maps a value fraction v to the angle START_ANGLE + ARC_ANGLE·v. paint
 * first blits a cached ring surface and masks the track in the text color. For each value arc it
 * builds a wedge with drawArc, clips to it and masks the track bitmap again, so only the wedge's
 * part is tinted. It then draws the handle line and a centered label. The bitmaps come from one
 * ArcBitmapFactory per display host, kept in a static map that is filled on bindDisplay or on the
 * first paint.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.base.geom.LongSize;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.FontExtents;
import com.drarovan.graphics.TextExtents;
import com.drarovan.graphics.TextLayout;
import com.drarovan.windowing_system.Display;

import java.util.HashMap;
import java.util.Map;

public class ArcKnobWidget extends ValueWidget
{
    /**
     * The order matters: init applies defaults and then style and metrics, and finishSetup runs
     * after it. The isValid check runs only when assertions are enabled.
     */
    public static ArcKnobWidget create(final WidgetStyle style, final WidgetMetrics metrics)
    {
    	final ArcKnobWidget w = new ArcKnobWidget();
    	w.init(style, metrics);
    	w.finishSetup();
        assert Asserts.check(w.isValid());
        return w;
    }

    /**
     * Both style and metrics come from the provider's default sets; the two variants below each
     * replace one of them.
     */
    public static ArcKnobWidget createDefault()
    {
        final ProviderBase provider = Services.instance().getProvider();
        final WidgetStyle style = provider.styles().getDefault();
        final WidgetMetrics metrics = provider.metrics().getDefault();
        return create(style, metrics);
    }

    public static ArcKnobWidget createWithStyle(final WidgetStyle style)
    {
        final WidgetMetrics metrics = Services.instance().getProvider().metrics().getDefault();
        return create(style, metrics);
    }

    public static ArcKnobWidget createWithMetrics(final WidgetMetrics metrics)
    {
        final WidgetStyle style = Services.instance().getProvider().styles().getDefault();
        return create(style, metrics);
    }

    protected final void init(final WidgetStyle style, final WidgetMetrics metrics)
    {
        // Defaults come first so that applyStyleMetrics overrides them rather than the reverse.
        this.initDefaults();
        this.applyStyleMetrics(style, metrics);
    }

    @Override
    public boolean isFocusable()
    {
        return false;
    }

    // Builds a wedge-shaped path from the center covering the arc between the two values.
    static boolean drawArc(final Context g, final double start, final double end, final DoublePoint arcCenter, final double penWidth)
    {
        final double startAngle = Math.toRadians(ArcKnobWidget.START_ANGLE + ArcKnobWidget.ARC_ANGLE * start);
        final double endAngle = Math.toRadians(ArcKnobWidget.START_ANGLE + ArcKnobWidget.ARC_ANGLE * end);
        // Spans under 0.001 radians draw nothing and return false, so callers skip clipping. Only
        // past this point must start not exceed end.
        if (Math.abs(endAngle - startAngle) < 0.001)
            return false;
        assert Asserts.check(start <= end);
        final double segAngle = Math.toRadians(60.0);
        // Vertices sit at 1.4·penWidth and 60 degrees apart. The point of each chord nearest the
        // center lies at 1.4·cos 30° ≈ 1.21·penWidth, so the wedge covers every point within
        // penWidth of the center across its angular range.
        final double outerRadius = penWidth * 1.4;
        double angle = startAngle;
        g.newPath();
        g.moveTo(arcCenter);
        // The do-while always emits the start vertex, even for a tiny span. For start 0 and end 1
        // the angles run 130, 190, 250, 310 and 370, and the closing vertex below adds 410.
        do
        {
            g.lineTo(pointOnCircle(arcCenter, angle, outerRadius));
            angle += segAngle;
        }
        while (angle + 0.001 < endAngle);
        g.lineTo(pointOnCircle(arcCenter, endAngle, outerRadius));
        g.closePath();
        return true;
    }

    public void drawValueArc(final Context g, final Color c, double dVal, final boolean alt)
    {
        // origin is used as a fraction as it stands, while the second end is normalized to the
        // range; rangeMin 0, rangeMax 10, valueOffset 2 and dVal 3 give value2 = 0.5.
        final double value1 = this.origin;
        double value2 = this.valueOffset + dVal;
        value2 = (value2 - this.rangeMin) / (this.rangeMax - this.rangeMin);
        this.getStyle();
        final WidgetMetrics m = this.getMetrics();
        final DoublePoint arcCenter = this.getCenter();
        final double penWidth = m.getRingWidth() * this.getScale();
        // A non-zero delta fills a darker, translucent disc and outlines the pie slice in white; a
        // zero delta only fills the disc.
        if (dVal != 0.0)
        {
            g.setColor(c.shiftHsv(0.0f, 0.0f, -0.13f).scaleAlpha(0.8f));
            g.circle(arcCenter.getX(), arcCenter.getY(), penWidth);
            g.fill();
            g.setColor(Color.WHITE);
            final double startAngle = Math.toRadians(ArcKnobWidget.START_ANGLE + ArcKnobWidget.ARC_ANGLE * value1);
            final double endAngle = Math.toRadians(ArcKnobWidget.START_ANGLE + ArcKnobWidget.ARC_ANGLE * value2);
            // The arc is always traced with rising angle. When the value lies before the origin,
            // the path starts at the center and runs from endAngle to startAngle. Otherwise it
            // runs from start to end and then returns to the center.
            if (endAngle < startAngle)
            {
                g.moveTo(arcCenter);
                g.arc(arcCenter.getX(), arcCenter.getY(), penWidth, endAngle, startAngle);
            }
            else
            {
                g.arc(arcCenter.getX(), arcCenter.getY(), penWidth, startAngle, endAngle);
                g.lineTo(arcCenter);
            }
            // Two device pixels wide, whatever the context's scale.
            g.setLineWidth(2.0 * g.getPixelSize());
            g.stroke();
        }
        else
        {
            // alt keeps the color as it is; otherwise the color is darkened by 0.4 and faded to
            // 30% alpha.
            g.setColor(alt ? c : c.shiftHsv(0.0f, 0.0f, -0.4f).scaleAlpha(0.3f));
            g.circle(arcCenter.getX(), arcCenter.getY(), penWidth);
            g.fill();
        }
    }

    private static DoublePoint pointOnCircle(final DoublePoint p, final double angle, final double radius)
    {
    	return new DoublePoint(p.getX() + radius * Math.cos(angle), p.getY() + radius * Math.sin(angle));
    }
    
    @Override
    protected void setValue(final double value)
    {
        super.setValue(value);
        // Geometry is recomputed after every value change so that the handle and the arcs follow
        // it.
        this.updateGeometry();
    }

    public void applyStyleByName(final String styleName)
    {
        final StyleSet styles = this.getProvider().styles();
        // The name is looked up in the provider's style set and the result is cast to NamedStyle.
        // The current metrics are kept.
        final NamedStyle style = (NamedStyle)styles.find(styleName);
        this.applyStyleMetrics(style, this.getMetrics());
    }

    public void applyPaletteByName(final String name)
    {
        final MetricsSet metricsSet = this.getProvider().metrics();
        // Looks up a metrics entry by name and keeps the current style.
        final NamedMetrics m = (NamedMetrics)metricsSet.find(name);
        this.applyStyleMetrics(this.getStyle(), m);
    }
    
    @Override
    public WidgetStyle getStyle()
    {
        // A null style falls back to the provider's default on every call.
        return (this.style == null) ? this.getProvider().styles().getDefault() : this.style;
    }
    
    ArcBitmaps paintTrack(final Context g)
    {
        final ArcBitmapFactory factory = this.getBitmaps(this.getDisplayHost());
        final Color trackPaint = this.getStyle().getTrackSwatch().resolveColorFromContext(this);
        final Color activePaint = this.getStyle().getActiveSwatch().resolveColorFromContext(this);
        final Color handlePaint = this.getStyle().getHandleSwatch().resolveColorFromContext(this);
        final Color markerPaint = this.getStyle().getMarkerSwatch().resolveColorFromContext(this);
        final int steps = 1;
        // steps is fixed at 1 and the display's dpi serves as the scale. The factory receives
        // colors already passed through the context's adjustColor.
        final ArcBitmaps bitmaps = factory.create(this.getStyle(), this.getMetrics(), g.adjustColor(trackPaint), g.adjustColor(activePaint),
                g.adjustColor(handlePaint), g.adjustColor(markerPaint), steps, this.getDisplayInfo().getDpi());
        return bitmaps;
    }
    
    private ArcBitmapFactory getBitmaps(final DisplayHost display)
    {
        // One factory per display host, created lazily and stored in the static map that every
        // knob shares.
        ArcBitmapFactory bitmapFactory = (ArcBitmapFactory)ArcKnobWidget.bitmapCache.get(display);
        if (bitmapFactory == null)
        {
            final Display screen = display.getDisplay();
            bitmapFactory = new ArcBitmapFactory(screen);
            ArcKnobWidget.bitmapCache.put(display, bitmapFactory);
        }
        return bitmapFactory;
    }

    @Override
    public void paint(final Context g)
    {
        // A coarse tolerance for this widget's own paths; the bitmaps were drawn with 0.01.
        g.setTolerance(0.1);
        final WidgetStyle s = this.getStyle();
        final WidgetMetrics m = this.getMetrics();
        final long xo = this.getOffsetX();
        final DoublePoint arcCenter = this.getCenter();
        final double value0 = 0.0;
        final ArcBitmaps resources = this.paintTrack(g);
        // The track images go at the horizontal offset that centers the diameter, with y at 0.
        resources.surface.paintTo(g, xo, value0);
        final Color textPaint = s.getTextSwatch().resolveColorFromContext(this);
        g.setColor(textPaint);
        // First the whole track arc is tinted with the text color; the value arcs below retint
        // parts of it.
        g.mask(resources.normalBitmap, xo, value0);
        final double v = this.currentValue();
        final boolean bipolar = this.isBipolar();
        // limit and backLimit can only be true for bipolar knobs. Both come from
        // MathUtil.isBetween over target, current value and origin, with the arguments in
        // different orders.
        final boolean limit = bipolar && MathUtil.isBetween(this.target, v, this.origin);
        final boolean backLimit = bipolar && MathUtil.isBetween(v, this.target, this.origin);
        final Color iPaint = this.getTrackPaint().resolveColorFromContext(this);
        final Color colorActive = this.getRegistry().getSelectedSwatch().resolveColorFromContext(this);
        final Color colorBackyardSide = this.getRegistry().getSelectedAltSwatch().resolveColorFromContext(this);
        final double penWidth = m.getHandleRadius() * this.getScale();
        // An arc is drawn when the value differs from the origin, or when a minimum sweep forces
        // one even at the origin.
        if (this.origin != v || this.isMinSweepActive())
        {
            g.save();
            g.setColor(backLimit ? colorBackyardSide : iPaint);
            // The arc runs from the current value to the target when limit holds, and to the
            // origin otherwise. backLimit picks the alternate color.
            double start = Math.min(v, (limit) ? this.target : this.origin);
            double end = Math.max(v, (limit) ? this.target : this.origin);
            // A span that is too short is widened equally at both ends; with minSweep 0.025 and a
            // span of 0.01, dt is 0.0075 and the span becomes 0.025.
            if (this.isMinSweepActive() && end - start < this.minSweep)
            {
                final double dt = (this.minSweep - (end - start)) * 0.5;
                start -= dt;
                end += dt;
            }
            if (drawArc(g, start, end, arcCenter, penWidth))
            {
                // Clipping to the wedge and then masking the track bitmap tints only the track
                // pixels inside the wedge. save and restore drop the clip afterwards.
                g.clip();
                g.mask(resources.normalBitmap, xo, value0);
            }
            g.restore();
        }
        // The second arc runs from the target to the origin, or to the current value when
        // backLimit holds.
        if (bipolar && this.origin != this.target)
        {
            g.save();
            g.setColor(limit ? colorBackyardSide : colorActive);
            if (drawArc(g, Math.min(this.target,
                    backLimit ? v : this.origin), Math.max(this.target, backLimit ? v : this.origin), arcCenter, penWidth))
            {
                g.clip();
                g.mask(resources.normalBitmap, xo, value0);
            }
            g.restore();
        }

        // The handle length is measured inward from the ring radius.
        this.drawHandle(g, m.getRingWidth() * this.getScale());
        final String text = this.getLabelText();
        if (!text.isEmpty())
        {
            final ColorSwatch p = (this.textPaint != null) ? this.textPaint
                    : this.getProvider().getDisplayTheme().getTextSwatch();
            final Color tPaint = p.resolveColorFromContext(this);
            final TextLayout renderer = this.getTextRenderer();
            g.showTextLayout(renderer);
            final TextExtents textExtents = g.getTextExtents(text);
            final FontExtents fontExtents = g.getFontExtents();
            final double textWidth = textExtents.getWidth();
            // The ascent is rounded so the baseline lands on a whole unit. The baseline sits at
            // the top margin plus the ascent, raised by 4 device pixels, and the text is centered
            // horizontally.
            final double textHeight = Math.round(fontExtents.getAscent());
            final double dx = (this.getWidth() - textWidth) * 0.5;
            final double dy = this.getTopOffset() + textHeight - 4.0 * g.getPixelSize();
            g.drawText(dx, dy, text, tPaint);
        }
    }
    
    private void drawHandle(final Context g, final double radius)
    {
        // The handle marks the current value.
        final double angle = this.angleFromValue(this.currentValue());
        final Color fillPaint = (this.fillPaint != null) ? this.fillPaint.resolveColorFromContext(this)
                : this.getStyle().getFillSwatch().resolveColorFromContext(this);
        final DoublePoint arcCenter = this.getCenter();
        final double lineWidth = 2.5 * this.getScale();
        final double spacing = this.getMetrics().getSpacing();
        final double innerRadius = radius - spacing;
        // The handle runs from radius − handleLength to radius and is at least 5.5 scaled units
        // long; radius 20, spacing 4 and scale 1 give a line from 4 to 20 units out from the
        // center.
        final double handleLength = Math.max(5.5 * this.getScale(), innerRadius);
        // Without a fill override, a black shadow at 20% alpha is stroked first, one unit longer
        // at each end and two units wider.
        if (this.fillPaint == null)
        {
            g.setColor(Color.BLACK.scaleAlpha(0.2f));
            g.moveTo(this.pointAtAngle(angle, radius - handleLength - 1.0));
            g.lineTo(this.pointAtAngle(angle, radius + 1.0));
            g.setLineWidth(lineWidth + 2.0);
            g.stroke();
        }
        g.setColor(fillPaint);
        g.moveTo(this.pointAtAngle(angle, radius - handleLength));
        g.lineTo(this.pointAtAngle(angle, radius));
        g.setLineWidth(lineWidth);
        g.stroke();
        // With an override, a disc of radius spacing is also filled at the center.
        if (this.fillPaint != null)
        {
            g.setColor(fillPaint);
            g.circle(arcCenter.getX(), arcCenter.getY(), spacing);
            g.fill();
        }
    }

    private double angleFromValue(final double value)
    {
        // The same mapping as in drawArc: with the defaults, a value of 0.5 gives 130 + 140 = 270
        // degrees.
        return Math.toRadians(ArcKnobWidget.START_ANGLE + ArcKnobWidget.ARC_ANGLE * value);
    }

    private TextLayout getTextRenderer()
    {
        return this.getDisplayHost().createTextLayout(this);
    }

    public DoublePoint getCenter()
    {
        final double diameter = this.getDiameter();
        // x includes the centering offset, while y is half the diameter, so the knob sits at the
        // widget's top.
        return new DoublePoint(this.getOffsetX() + 0.5 * diameter, 0.5 * diameter);
    }

    private DoublePoint pointAtAngle(final double angle, final double radius)
    {
        final DoublePoint arcCenter = this.getCenter();
        final double x = arcCenter.getX() + radius * Math.cos(angle);
        final double y = arcCenter.getY() + radius * Math.sin(angle);
        return new DoublePoint(x, y);
    }

    public long getOffsetX()
    {
        final int w = this.getDiameter();
        // Integer division centers the diameter, and the result is clamped at 0. Width 51 and
        // diameter 40 give 5; a widget narrower than the knob gives 0.
        return Math.max(0L, (this.getWidth() - w) / 2L);
    }

    @Override
    protected void setLabel(final String name)
    {
        super.setLabel(name);
        this.updateLabel();
    }

    protected ArcKnobWidget()
    {
    }

    @Override
    protected LongSize emptySize()
    {
        return LongSize.empty();
    }

    @Override
    protected LongSize getMinimumSize()
    {
        // Wide enough for the knob and as tall as the label position from getLabelY.
        return new LongSize(this.getDiameter(), this.getLabelY());
    }

    private int getDiameter()
    {
        final WidgetMetrics m = this.getMetrics();
        final double size = m.getSize();
        return (int)this.toPixels(size);
    }

    private int getTopOffset()
    {
        final WidgetMetrics m = this.getMetrics();
        final double size = m.getTopMargin();
        return (int)this.toPixels(size);
    }

    @Override
    protected LongSize computePreferredSize()
    {
        final long diameter = this.getDiameter();
        final long w = diameter;
        final long textWidth = this.getTextWidth();
        final long textHeight = textWidth;
        // The width is the larger of the diameter and the measured label width; the height is the
        // label position.
        return new LongSize(Math.max(w, textHeight), this.getLabelY());
    }

    protected long getLabelY()
    {
        final long ty = this.getTopOffset();
        final boolean empty = this.label.isEmpty();
        // 12 scaled units are reserved for the label, but only when it is non-empty.
        final long lh = empty ? 0L : this.toPixels(12L);
        return ty + lh;
    }

    protected long getTextWidth()
    {
        final String text = this.getLabelText();
        final TextExtents extents = this.getTextRenderer().getTextExtents(text);
        this.getTextRenderer().getFontExtents();
        // The width plus the x bearing, rounded up; 30.2 and 1.1 give 32.
        return (long)Math.ceil(extents.getWidth() + extents.getBearingX());
    }


    @Override
    protected void bindDisplay(final DisplayHost displayHost)
    {
        super.bindDisplay(displayHost);
        // Creates this host's bitmap factory at bind time, so the first paint finds it cached.
        this.getBitmaps(displayHost);
    }

    @Override
    protected void onDetach()
    {
        super.onDetach();
    }

    private ColorSwatch getTrackPaint()
    {
        // A per-widget override wins over the style's default track paint.
        if (this.getTrackPaintOverride() != null)
        {
            return this.getTrackPaintOverride();
        }
        return this.getStyle().getDefaultTrackPaint();
    }

    public void setFillPaint(final ColorSwatch paint)
    {
        this.fillPaint = paint;
    }

    @Override
    protected LongRectangle getClipBounds()
    {
        // The clip region starts 6 scaled units above the bottom of the diameter and runs over the
        // full width to the widget's bottom. At unit scale with diameter 40 it starts at y 34.
        final long y = this.getDiameter() - this.toPixels(6L);
        return new LongRectangle(0L, y, this.getWidth(), this.getHeight() - y);
    }

    public void setTextPaint(final ColorSwatch paint)
    {
        this.textPaint = paint;
    }

    // Angular gap at the bottom of the knob, in degrees.
    public static double ARC_SWEEP;
    /**
     * ARC_ANGLE and START_ANGLE are derived once, in the static block. As non-final fields, they
     * do not change if ARC_SWEEP is reassigned later.
     */
    public static double ARC_ANGLE;
    public static double START_ANGLE;
    /**
     * The minimum arc length as a fraction of the sweep, set per instance: 7 / 280 = 0.025, that
     * is 7 degrees.
     */
    public double minSweep;
    private ColorSwatch fillPaint;
    /**
     * Keyed by display host and shared by all knobs.
     */
    private static final Map bitmapCache;
    private ColorSwatch textPaint;

    static
    {
        ArcKnobWidget.ARC_SWEEP = 80.0;
        ArcKnobWidget.ARC_ANGLE = 360.0 - ArcKnobWidget.ARC_SWEEP;
        // A sweep of 80 leaves an arc of 280 degrees from 130 to 410, so the gap is centered on 90
        // degrees.
        ArcKnobWidget.START_ANGLE = 90.0 + 0.5 * ArcKnobWidget.ARC_SWEEP;
        bitmapCache = new HashMap();
    }

    {
        // Reads ARC_ANGLE during construction; class initialization guarantees the static block
        // has already set it.
        this.minSweep = 7.0 / ArcKnobWidget.ARC_ANGLE;
        this.fillPaint = null;
        this.textPaint = null;
    }
}
