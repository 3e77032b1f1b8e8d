/*
 * Meter component that paints a background fill, a gradient level bar and, in BAR_AND_PEAK style,
 * a thin peak marker. A swappable MeterMapping decides the background color and the gradient
 * stops. It also turns the stored level and peak into fractional positions before paint scales
 * them to the component size. The level, peak and hold setters store through MeterBase and then
 * call refresh, so a change shows on the next paint. create() is the intended entry point: it runs
 * initialize before finishSetup.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.LongSize;
import com.drarovan.graphics.Brush;
import com.drarovan.graphics.Context;

public class LevelMeter extends MeterBase
{
    /**
     * Builds a ready meter: bounds and listeners are set up first, then finishSetup runs; the
     * validity assert is evaluated only when assertions are enabled.
     */
    public static LevelMeter create()
    {
        LevelMeter levelMeter = new LevelMeter();
        levelMeter.initialize();
        levelMeter.finishSetup();
        assert Asserts.check(levelMeter.isValid());
        return levelMeter;
    }

    /**
     * Final so subclasses cannot reorder bounds setup, listener setup and double buffering.
     */
    final protected void initialize()
    {
        setupBounds();
        setupListeners();
        setDoubleBuffered( true );
    }

    /**
     * Protected; outside subclasses, instances come from create(), which also runs the setup
     * steps.
     */
    protected LevelMeter()
    {
    }

    @Override
    protected LongSize getMaxRange()
    {
        // The first component is capped at 200 and the second is unbounded when vertical; the two
        // are swapped when horizontal.
        return orientation == Orientation.VERTICAL ? new LongSize( 200, Long.MAX_VALUE ) : new LongSize( Long.MAX_VALUE, 200 );
    }

    @Override
    protected LongSize getMinRange()
    {
        // Minimum is 3 by 10 when vertical and 10 by 3 when horizontal.
        return orientation == Orientation.VERTICAL ? new LongSize( 3, 10 ) : new LongSize( 10, 3 );
    }

    @Override
    protected LongSize getDefaultRange()
    {
        return orientation == Orientation.VERTICAL ? new LongSize( 7, 18 ) : new LongSize( 18, 7 );
    }

    /**
     * start and end are fractions of the meter length. Nothing is drawn when they are equal.
     * Unipolar vertical bars grow up from the bottom: start 0, end 0.75 and height 100 give y 25
     * and height 75. Bipolar vertical bars use start and end unscaled.
     */
    private void drawLevelBar(Context context, double start, double end, Orientation renderDirection)
    {
        if (start != end)
        {
            if (orientation == Orientation.VERTICAL)
            {
                if (mapping.isBipolar())
                {
                    context.fillRect( 0, end, getWidth(), start - end );
                }
                else
                {
                    context.fillRect( 0, (1.0 - end) * getHeight(), getWidth(), (end - start) * getHeight() );
                }
            }
            else
            {
                context.fillRect( start * getWidth(), 0, (end - start) * (double) getWidth(), getHeight() );
            }
            context.fill();
        }
    }

    /**
     * Draws a strip two line widths thick at the given fraction, skipped when it is 0 or below.
     * Vertical: 0.8 with height 100 puts the strip at y 20.
     */
    private void drawPeakBar(Context context, double start, Orientation renderDirection)
    {
        if (start > 0.0)
        {
            if (orientation == Orientation.VERTICAL)
            {
                if (mapping.isBipolar())
                {
                    context.fillRect( 0, start, getWidth(), 2.0 * context.getLineWidth() );
                }
                else
                {
                    context.fillRect( 0, (1.0 - start) * getHeight(), getWidth(), 2.0 * context.getLineWidth() );
                }
            }
            else
            {
                context.fillRect( start * getWidth(), 0, 2.0 * context.getLineWidth(), getHeight() );
            }
            context.fill();
        }
    }

    @Override
    public void paint(Context context)
    {
        // Order matters: background first, then the level bar, then the peak marker on top.
        super.paint( context );
        // A null fill skips the background rectangle entirely.
        Color fill = mapping.buildFill( this,
            isEnabled(), isHighlighted() );

        if (fill != null)
        {
            context.setColor( fill );
            context.fillRect( 0, 0, getWidth(), getHeight() );
            context.fill();
        }

        // Each extent is kept only when its orientation test passes and is otherwise 0, so the
        // brush vector depends on orientation.
        double width = getOrientation().isVertical() ? (double) getWidth() : 0.0;
        double height = getOrientation().isHorizontal() ? (double) getHeight() : 0.0;
        Brush gradient = context.createLinearBrush( width, 0, 0, height );
        double levelValue = getLevel();
        // The mapping adds the color stops; for PassthroughMapping this is buildGradient.
        mapping.buildPath( this,
            gradient, levelValue, isHighlighted(), isEnabled() );
        context.draw( gradient );

        // The bar runs from normalize to denormalize of the same level, both clamped to 0 through
        // getLevelLimit. With the passthrough mapping, level 0.6 draws 0 to 0.6.
        drawLevelBar( context,
            MathUtil.clamp( mapping.normalize( levelValue ), 0.0, getLevelLimit( orientation ) ),
            MathUtil.clamp( mapping.denormalize( levelValue ), 0.0, getLevelLimit( orientation ) ),
            orientation );

        if (style == MeterStyle.BAR_AND_PEAK)
        {
            // The peak goes through toDisplay, which can scale differently from the bar end.
            double peakValue = mapping.toDisplay( getPeak() );
            peakValue = MathUtil.clamp( peakValue, 0.0, getLevelLimit( orientation ) );
            drawPeakBar( context, peakValue, orientation);
        }
        // The brush is created on every paint and released here once drawing is done.
        gradient.dispose();
    }

    /**
     * Each of the four setters below stores through the base class and then calls refresh.
     */
    @Override
    protected void setLevel(double level)
    {
        super.setLevel( level );
        refresh();
    }

    @Override
    protected void setPeak(double peak)
    {
        super.setPeak( peak );
        refresh();
    }

    @Override
    protected void setPeakHold(boolean peakHold)
    {
        super.setPeakHold( peakHold );
        refresh();
    }

    @Override
    protected void setLevelHold(boolean levelHold)
    {
        super.setLevelHold( levelHold );
        refresh();
    }

    public Orientation getOrientation()
    {
        return orientation;
    }

    /**
     * Orientation also picks the size ranges above and the bar geometry in paint.
     */
    public void setOrientation(Orientation orientation)
    {
        this.orientation = orientation;
    }

    public void setStyle(MeterStyle style)
    {
        this.style = style;
    }

    @Override
    public boolean isOpaque()
    {
        return true;
    }
    /**
     * Defaults: vertical, the shared passthrough mapping, and bar plus peak.
     */
    Orientation orientation = Orientation.VERTICAL;
    private MeterMapping mapping = passthroughMapping;
    MeterStyle style = MeterStyle.BAR_AND_PEAK;

    /**
     * One instance shared by every meter that keeps the default mapping.
     */
    private static final PassthroughMapping passthroughMapping = new PassthroughMapping();

    /**
     * Fills the brush from theme colors. low wins over hi. Either one gives three stops: a lighter
     * shift at 0, the base at 0.5 and a darker shift at 1. Otherwise paired stops at one position
     * make hard bands: low color up to 0.37, mid up to 0.454, high up to 0.8, then a blend into a
     * shifted high color at 1. Only the low case reads the display theme; the others read the
     * meter theme.
     */
    public static void buildGradient(LevelMeter meter, Brush brush, boolean low, boolean hi)
    {
        DisplayTheme visual = meter.getEnvironment().getDisplayTheme();
        MeterTheme timeLine = meter.getTheme();
        if(low)
        {
            Color lowColor = visual.getMeterColors().resolveColorFromContext( meter );
            brush.addColorStop( 0.0, lowColor.shiftHsv(0, 0, 0.1f) );
            brush.addColorStop( 0.5, lowColor );
            brush.addColorStop( 1.0, lowColor.shiftHsv(0, 0, -0.2f) );
        }
        else if(hi)
        {
            Color peakFill = timeLine.getPeakColors().resolveColorFromContext( meter );
            brush.addColorStop( 0.0, peakFill.shiftHsv(0, 0, 0.1f) );
            brush.addColorStop( 0.5, peakFill );
            brush.addColorStop( 1.0, peakFill.shiftHsv(0, 0, -0.2f) );
        }
        else
        {
            Color topColor = timeLine.getHighColors().resolveColorFromContext( meter );
            Color centerColor = timeLine.getMidColors().resolveColorFromContext( meter );
            Color bottomColor = timeLine.getLowColors().resolveColorFromContext( meter );
            final double warningPosition = 0.37;
            final double peakPosition = 0.454;
            brush.addColorStop( 0.0, bottomColor );
            brush.addColorStop( warningPosition, bottomColor );
            brush.addColorStop( warningPosition, centerColor );
            brush.addColorStop( peakPosition, centerColor );
            brush.addColorStop( peakPosition, topColor );
            brush.addColorStop( 0.8f, topColor );
            brush.addColorStop( 1.0, topColor.shiftHsv(40, -0.1f, -0.3f) );
        }
    }

    /**
     * Shared static instances: every meter given one of these mappings uses the same object.
     */
    static private DecibelMapping decibelMapping = new DecibelMapping();
    static private PeakMapping peakMapping = new PeakMapping();

    public static DecibelMapping getDecibelMapping()
    {
        return decibelMapping;
    }

    public static PeakMapping getPeakMapping()
    {
        return peakMapping;
    }

    /**
     * Takes effect on the next paint; the setter does not refresh.
     */
    public void setMapping(MeterMapping mapping)
    {
        this.mapping = mapping;
    }
}
