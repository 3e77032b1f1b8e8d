package unnamed;

/**
 * A zone of a preset layer: the sample it plays for the keys and velocities of its ranges
 * (inclusive, 0..127), its root key and its gain in dB.
 */
public class PresetZone
{
    /**
     * Both ranges are inclusive: lowKey 60 and highKey 60 play key 60 only. Gain is in dB, so 0
     * leaves the level unchanged and -6 roughly halves the amplitude. Values are kept as given.
     */
    public PresetZone(final PresetSample sample, final int rootKey, final int lowKey, final int highKey,
            final int lowVelocity, final int highVelocity, final double gain)
    {
        this.sample = sample;
        this.rootKey = rootKey;
        this.lowKey = lowKey;
        this.highKey = highKey;
        this.lowVelocity = lowVelocity;
        this.highVelocity = highVelocity;
        this.gain = gain;
    }

    public PresetSample getSample()
    {
        return sample;
    }

    public int getRootKey()
    {
        return rootKey;
    }

    public int getLowKey()
    {
        return lowKey;
    }

    public int getHighKey()
    {
        return highKey;
    }

    public int getLowVelocity()
    {
        return lowVelocity;
    }

    public int getHighVelocity()
    {
        return highVelocity;
    }

    public double getGain()
    {
        return gain;
    }

    private final PresetSample sample;
    private final int rootKey;
    private final int lowKey;
    private final int highKey;
    private final int lowVelocity;
    private final int highVelocity;
    private final double gain;
}
