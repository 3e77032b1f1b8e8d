/*
 * Base mapping: bar end and peak pass through unchanged, while the bar always starts at zero. The
 * background comes from the theme fill color, tinted by the two flags. Gradient building is handed
 * back to LevelMeter.buildGradient.
 */
package unnamed;

import com.drarovan.graphics.Brush;

public class PassthroughMapping implements MeterMapping
{
    @Override
    public double normalize(double value)
    {
        // Always 0, so the level bar starts at the origin for every value.
        return 0.0;
    }

    @Override
    public double denormalize(double value)
    {
        return value;
    }

    @Override
    public double toDisplay(double value)
    {
        return value;
    }

    @Override
    public boolean isBipolar()
    {
        return false;
    }

    @Override
    public Color buildFill(LevelMeter context, boolean high, boolean low)
    {
        Color base = context.getTheme().getFillColors().resolveColorFromContext( context );
        // high mixes 30% red into the base color, then low mixes 10% white into that result; with
        // both flags set, both mixes apply in that order.
        Color mix1 = high ? base.mix( Color.RED, 0.3f ) : base;
        if (low)
        {
            return mix1.mix( Color.WHITE, 0.1f );
        }

        return mix1;
    }

    @Override
    public void buildPath(LevelMeter context, Brush gradient, double value, boolean low, boolean high)
    {
        LevelMeter.buildGradient( context, gradient, low, high );
    }
}
