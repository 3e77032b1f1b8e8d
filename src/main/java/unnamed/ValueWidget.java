package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.base.geom.LongSize;

/**
 * A control that shows one value on a range. The value, the origin it is drawn from and the
 * target it moves toward are kept normalised to 0..1; rangeMin and rangeMax give the range that
 * offset values are normalised from.
 */
public abstract class ValueWidget extends Widget
{
    protected ValueWidget()
    {
    }

    protected void initDefaults()
    {
        // Resets to the range 0..1 with everything at zero and an empty label, without repainting.
        origin = 0.0;
        target = 0.0;
        value = 0.0;
        valueOffset = 0.0;
        rangeMin = 0.0;
        rangeMax = 1.0;
        label = "";
    }

    protected void applyStyleMetrics(final WidgetStyle style, final WidgetMetrics metrics)
    {
        this.style = style;
        this.metrics = metrics;
        updateGeometry();
    }

    public WidgetStyle getStyle()
    {
        return style;
    }

    public WidgetMetrics getMetrics()
    {
        // Falls back to the provider's default metrics until applyStyleMetrics sets some.
        // updateGeometry still waits for the metrics that were set.
        return metrics != null ? metrics : getProvider().metrics().getDefault();
    }

    public boolean isFocusable()
    {
        return true;
    }

    protected void setValue(final double value)
    {
        // Clamped to 0..1: 1.3 is stored as 1.0 and -0.2 as 0.0. The same applies to target and
        // origin below.
        this.value = MathUtil.clamp(value, 0.0, 1.0);
        repaint();
    }

    /**
     * The value shown, 0..1.
     */
    public double currentValue()
    {
        return value;
    }

    public void setTarget(final double target)
    {
        this.target = MathUtil.clamp(target, 0.0, 1.0);
        repaint();
    }

    public double getTarget()
    {
        return target;
    }

    public void setOrigin(final double origin)
    {
        this.origin = MathUtil.clamp(origin, 0.0, 1.0);
        repaint();
    }

    public double getOrigin()
    {
        return origin;
    }

    /**
     * The range and offset are stored as given, with no clamping and no check that rangeMin is
     * below rangeMax.
     */
    public void setRange(final double rangeMin, final double rangeMax, final double valueOffset)
    {
        this.rangeMin = rangeMin;
        this.rangeMax = rangeMax;
        this.valueOffset = valueOffset;
        repaint();
    }

    /**
     * A bipolar control shows a second segment between its origin and the target.
     */
    public boolean isBipolar()
    {
        return bipolar;
    }

    public void setBipolar(final boolean bipolar)
    {
        this.bipolar = bipolar;
        repaint();
    }

    /**
     * Whether the value segment is drawn at least minSweep long even when it is empty.
     */
    public boolean isMinSweepActive()
    {
        return minSweepActive;
    }

    public void setMinSweepActive(final boolean active)
    {
        this.minSweepActive = active;
        repaint();
    }

    public ColorSwatch getTrackPaintOverride()
    {
        return trackPaintOverride;
    }

    public void setTrackPaintOverride(final ColorSwatch paint)
    {
        this.trackPaintOverride = paint;
        repaint();
    }

    /**
     * Neither resizes nor repaints; call updateLabel after changing the label.
     */
    protected void setLabel(final String label)
    {
        // Null is stored as empty text, so this setter never stores null.
        this.label = label != null ? label : "";
    }

    public String getLabelText()
    {
        return label;
    }

    protected void updateLabel()
    {
        updateGeometry();
    }

    /**
     * Takes the preferred size again after a change of style, metrics or label.
     */
    protected void updateGeometry()
    {
        // Resizing happens only once both metrics and a display host are set; until then the
        // widget only repaints.
        if (metrics != null && displayHost != null)
        {
            final LongSize size = computePreferredSize();
            setSize(size.getWidth(), size.getHeight());
        }
        repaint();
    }

    /**
     * Binding a host sizes the widget at once if metrics are already set.
     */
    protected void bindDisplay(final DisplayHost displayHost)
    {
        this.displayHost = displayHost;
        updateGeometry();
    }

    public DisplayHost getDisplayHost()
    {
        return displayHost;
    }

    /**
     * Returns the same host as getDisplayHost.
     */
    public DisplayHost getDisplayInfo()
    {
        return displayHost;
    }

    protected DisplayTheme getRegistry()
    {
        return getProvider().getDisplayTheme();
    }

    protected LongSize emptySize()
    {
        return LongSize.empty();
    }

    protected LongSize getMinimumSize()
    {
        return emptySize();
    }

    protected LongSize computePreferredSize()
    {
        // Defaults to the minimum size, which is empty unless a subclass overrides it.
        return getMinimumSize();
    }

    /**
     * The part of the widget that changes with the value.
     */
    protected LongRectangle getClipBounds()
    {
        // By default the whole widget, starting at (0, 0).
        return new LongRectangle(0L, 0L, getWidth(), getHeight());
    }

    protected double origin;
    protected double target;
    protected double valueOffset;
    protected double rangeMin;
    protected double rangeMax;
    protected WidgetStyle style;
    protected String label = "";
    private double value;
    private WidgetMetrics metrics;
    private boolean bipolar;
    private boolean minSweepActive;
    private ColorSwatch trackPaintOverride;
    private DisplayHost displayHost;
}
