package unnamed;

/**
 * Converts between times in beats and positions in bars.
 */
public final class TimeConversion {
    private TimeConversion() {
    }

    /**
     * The position of a time in bars, counted from the start of the given item: with 4 beats a
     * bar, beat 10 of an item starting at beat 2 is bar 2.
     */
    public static double toBarPosition(final MusicTime item, final double time, final double beatsPerBar) {
        return (time - item.getStart()) / beatsPerBar;
    }
}
