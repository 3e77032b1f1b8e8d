package unnamed;

/**
 * A sample of a preset bank: its name and, in frames, where it plays from and to and, for a looped
 * sample, its loop.
 */
public class PresetSample
{
    /**
     * Values are kept as given. Loop start and end are stored even for a sample that is not
     * looped, and all positions count frames.
     */
    public PresetSample(final String name, final long sampleStart, final long sampleEnd, final boolean looped,
            final long loopStart, final long loopEnd)
    {
        this.name = name;
        this.sampleStart = sampleStart;
        this.sampleEnd = sampleEnd;
        this.looped = looped;
        this.loopStart = loopStart;
        this.loopEnd = loopEnd;
    }

    public String getName()
    {
        return name;
    }

    public long getSampleStart()
    {
        return sampleStart;
    }

    public long getSampleEnd()
    {
        return sampleEnd;
    }

    public boolean isLooped()
    {
        return looped;
    }

    public long getLoopStart()
    {
        return loopStart;
    }

    public long getLoopEnd()
    {
        return loopEnd;
    }

    private final String name;
    private final long sampleStart;
    private final long sampleEnd;
    private final boolean looped;
    private final long loopStart;
    private final long loopEnd;
}
