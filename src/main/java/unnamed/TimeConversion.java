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
        // The result is in bars, not beats. beatsPerBar of 0 gives infinity or NaN rather than an
        // exception, because this is double division.
        return (time - item.getStart()) / beatsPerBar;
    }

    /**
     * The time in seconds that a length in beats takes at the tempo: 4 beats at 120 bpm is 2.
     */
    public static double toTime(final double position, final double tempo) {
        // A tempo of 0 gives infinity, because this is double division.
        return position * 60.0 / tempo;
    }

    /**
     * The position that plays what the unwarped clip has at the position: read from the content
     * start as source time at the source's tempo, then placed by the clip's warp markers.
     */
    public static double warp(final WarpContext context, final double position, final WarpMap markers) {
        // Position 5 with content start 1 at 120 bpm: 4 beats become 2 s, markers.toBeatTime gets
        // 2, and the start is added back.
        final double start = context.getContentStart();
        return start + markers.toBeatTime(toTime(position - start, context.getSourceTempo()));
    }
}
