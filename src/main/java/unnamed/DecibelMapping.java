/*
 * Swaps the passthrough conversion for bar end and peak with a clamped 0..1 decibel position, so a
 * LevelMeter using it draws both on a decibel scale and keeps the passthrough fill, gradient and
 * zero bar start.
 */
package unnamed;

public class DecibelMapping extends PassthroughMapping
{
    @Override
    public double denormalize(double value)
    {
        return toDecibelPosition( value );
    }

    @Override
    public double toDisplay(double value)
    {
        return toDecibelPosition( value );
    }

    // Maps the magnitude to a 0..1 position: decibel scale above -38 dB, linear below it
    private double toDecibelPosition(double d)
    {
        final double leftScaler = 2.0;
        final double m = -46.0;
        final double n = -38.0;
        // The sign is dropped, so -0.5 and 0.5 land on the same position.
        d = Math.abs( d );
        final double db = MathUtil.toDecibels( d );
        if (db > -38)
        {
            // Example: -10 dB gives (-10 + 46) / 48 = 0.75; 2 dB or more clamps to 1.
            return MathUtil.clamp( (db - -46) / 48.0, 0.0, 1.0 );
        }

        // Linear in the raw magnitude here: 0.01 gives 0.133.
        return MathUtil.clamp( 13.3 * d, 0.0, 1.0 );
    }

}
