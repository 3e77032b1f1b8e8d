/*
 * Decibel mapping whose background is the meter's peak color, whatever the flags.
 */
package unnamed;

public class PeakMapping extends DecibelMapping
{
    @Override
    public Color buildFill(LevelMeter context, boolean high, boolean low)
    {
        return context.getPeakColor();
    }
}
