package unnamed;

/**
 * A time signature: how many beats a measure holds and the note value of a beat.
 */
public final class MeterSpec {
    private final int beatCount;
    private final BeatUnit beatUnit;

    public MeterSpec(final int beatCount, final BeatUnit beatUnit) {
        this.beatCount = beatCount;
        this.beatUnit = beatUnit;
    }

    public int getBeatCount() {
        return beatCount;
    }

    public BeatUnit getBeatUnit() {
        return beatUnit;
    }

    /**
     * A compound meter groups its beats in threes: 6, 9, 12... beats.
     */
    public boolean isCompound() {
        // Only the count decides, not the beat unit: 3 is simple, 6, 9 and 12 compound; zero or
        // negative counts never are.
        return beatCount > 3 && beatCount % 3 == 0;
    }
}
