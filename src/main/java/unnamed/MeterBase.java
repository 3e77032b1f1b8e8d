package unnamed;

import com.drarovan.base.geom.LongSize;
import com.drarovan.base.geom.Orientation;
import com.drarovan.graphics.Context;

/**
 * A meter: it shows a level and a peak, each 0..1 (1 is full scale), and can hold either. Its
 * size stays within the ranges its subclass gives, in layout units.
 */
public abstract class MeterBase extends Widget
{
    protected abstract LongSize getMaxRange();

    protected abstract LongSize getMinRange();

    protected abstract LongSize getDefaultRange();

    /**
     * Takes the default size.
     */
    protected void setupBounds()
    {
        final LongSize size = getDefaultRange();
        // The range is in layout units; setSize converts and clamps it again.
        setSize(toPixels(size.getWidth()), toPixels(size.getHeight()));
    }

    /**
     * Makes the listeners through which a level source drives the meter: each event's value is
     * the new level or peak.
     */
    protected void setupListeners()
    {
        // Each event's new value must be a Number, else the cast throws. Until this runs, both
        // listener getters return null.
        levelListener = event -> setLevel(((Number)event.getNewValue()).doubleValue());
        peakListener = event -> setPeak(((Number)event.getNewValue()).doubleValue());
    }

    public ValueListener<Event> getLevelListener()
    {
        return levelListener;
    }

    public ValueListener<Event> getPeakListener()
    {
        return peakListener;
    }

    /**
     * Keeps the size within the meter's minimum and maximum range.
     */
    @Override
    public void setSize(final long width, final long height)
    {
        final LongSize min = getMinRange();
        final LongSize max = getMaxRange();
        // The minimum is applied last, so it wins if it exceeds the maximum. E.g. min 10, max 100
        // pixels: 150 gives 100, 5 gives 10.
        super.setSize(Math.max(toPixels(min.getWidth()), Math.min(width, toPixels(max.getWidth()))),
                Math.max(toPixels(min.getHeight()), Math.min(height, toPixels(max.getHeight()))));
    }

    @Override
    public void paint(final Context context)
    {
        // A meter that is not opaque paints nothing here.
        if (isOpaque())
        {
            context.setColor(getBackgroundColor());
            context.fillRect(0, 0, getWidth(), getHeight());
        }
    }

    public double getLevel()
    {
        // While held, the highest level since the hold began, not the current one.
        return levelHold ? heldLevel : level;
    }

    public double getPeak()
    {
        return peakHold ? heldPeak : peak;
    }

    protected void setLevel(final double level)
    {
        this.level = level;
        // Tracked even while not held, so heldLevel only rises until setLevelHold resets it to the
        // current level.
        heldLevel = Math.max(heldLevel, level);
    }

    protected void setPeak(final double peak)
    {
        this.peak = peak;
        heldPeak = Math.max(heldPeak, peak);
    }

    /**
     * While held, the meter shows the highest peak since the hold began.
     */
    protected void setPeakHold(final boolean peakHold)
    {
        this.peakHold = peakHold;
        // Reset on turning the hold on or off; the held peak starts from the current peak, not
        // from zero.
        heldPeak = peak;
    }

    protected void setLevelHold(final boolean levelHold)
    {
        this.levelHold = levelHold;
        heldLevel = level;
    }

    /**
     * The highest position a bar reaches along the orientation.
     */
    protected double getLevelLimit(final Orientation orientation)
    {
        // Full scale for every orientation unless a subclass returns less.
        return 1.0;
    }

    protected void refresh()
    {
        repaint();
    }

    public MeterTheme getTheme()
    {
        return getEnvironment().getDisplayTheme().getMeterTheme();
    }

    public Color getPeakColor()
    {
        return getTheme().getPeakColors().resolveColorFromContext(this);
    }

    private double level;
    private double peak;
    private double heldLevel;
    private double heldPeak;
    private boolean levelHold;
    private boolean peakHold;
    private ValueListener<Event> levelListener;
    private ValueListener<Event> peakListener;
}
