package unnamed;

/**
 * The grid a lane shows: its zoom (pixels per beat, tick width), the number of grid steps in a
 * measure, the time-signature denominator and the accent pattern (group lengths in steps, e.g.
 * 3, 3, 2).
 */
public final class GridSpec {
    private final double pixelsPerBeat;
    private final double tickWidth;
    private final int size;
    private final int denominator;
    /**
     * The array is stored and handed out as is, so a caller's changes to it show in this spec.
     */
    private final byte[] pattern;

    public GridSpec(final double pixelsPerBeat, final double tickWidth, final int size, final int denominator,
            final byte[] pattern) {
        this.pixelsPerBeat = pixelsPerBeat;
        this.tickWidth = tickWidth;
        this.size = size;
        this.denominator = denominator;
        this.pattern = pattern;
    }

    public double getPixelsPerBeat() {
        return pixelsPerBeat;
    }

    public double getTickWidth() {
        return tickWidth;
    }

    /**
     * The number of grid steps in a measure.
     */
    public int getSize() {
        return size;
    }

    public int getDenominator() {
        return denominator;
    }

    public byte[] getPattern() {
        return pattern;
    }

    /**
     * The level of the grid a measure line stands at: the steps of one measure.
     */
    public int getMeasureLevel() {
        return size;
    }
}
