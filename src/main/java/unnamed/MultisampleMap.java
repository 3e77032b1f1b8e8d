/*
 * Collects the zones of a sampled instrument in a growing list. add builds an immutable Zone from
 * its arguments and appends it, and getZones gives a read-only view of that list. No value is
 * checked, so ordering, overlaps and sensible ranges are left to the caller.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The zones of a multisample instrument: for each, the sample and the keys and velocities it plays,
 * how it plays and its region in the sample (frames).
 */
public class MultisampleMap
{
    public static MultisampleMap create()
    {
        return new MultisampleMap();
    }

    /**
     * Appends in call order without checks: a zone whose lowKey exceeds highKey, or a second zone
     * with the same ranges, is kept as given. For example, add(60, s, 48, 72, 1, 127, 1.0, mode,
     * 0, 0, 0, 1000) stores one zone rooted at key 60 covering keys 48 to 72.
     */
    public void add(final int rootKey, final SampleSource sample, final int lowKey, final int highKey,
            final int lowVelocity, final int highVelocity, final double gain, final PlaybackMode mode,
            final long loopStart, final long loopEnd, final long sampleStart, final long sampleEnd)
    {
        zones.add(new Zone(rootKey, sample, lowKey, highKey, lowVelocity, highVelocity, gain, mode, loopStart,
                loopEnd, sampleStart, sampleEnd));
    }

    /**
     * The view is not a copy. Zones added later show up in it, and any attempt to change the list
     * through it throws UnsupportedOperationException.
     */
    public List<Zone> getZones()
    {
        return Collections.unmodifiableList(zones);
    }

    /**
     * Immutable record of one zone. Its constructor is package-private, so code outside this
     * package gets zones only through add.
     */
    public static final class Zone
    {
        Zone(final int rootKey, final SampleSource sample, final int lowKey, final int highKey, final int lowVelocity,
                final int highVelocity, final double gain, final PlaybackMode mode, final long loopStart,
                final long loopEnd, final long sampleStart, final long sampleEnd)
        {
            this.rootKey = rootKey;
            this.sample = sample;
            this.lowKey = lowKey;
            this.highKey = highKey;
            this.lowVelocity = lowVelocity;
            this.highVelocity = highVelocity;
            this.gain = gain;
            this.mode = mode;
            this.loopStart = loopStart;
            this.loopEnd = loopEnd;
            this.sampleStart = sampleStart;
            this.sampleEnd = sampleEnd;
        }

        public final int rootKey;
        public final SampleSource sample;
        public final int lowKey;
        public final int highKey;
        public final int lowVelocity;
        public final int highVelocity;
        public final double gain;
        public final PlaybackMode mode;
        public final long loopStart;
        public final long loopEnd;
        public final long sampleStart;
        public final long sampleEnd;
    }

    /**
     * Owned by this map alone; zones are only ever appended, never removed.
     */
    private final List<Zone> zones = new ArrayList<>();
}
