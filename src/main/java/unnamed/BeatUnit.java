package unnamed;

/**
 * The note value a meter counts in: the denominator of its time signature.
 */
public enum BeatUnit {
    /**
     * Each value is the note's share of a whole note; QUARTER is 4.
     */
    WHOLE(1), HALF(2), QUARTER(4), EIGHTH(8), SIXTEENTH(16);

    private final int denominator;

    BeatUnit(final int denominator) {
        this.denominator = denominator;
    }

    public int getDenominator() {
        return denominator;
    }
}
