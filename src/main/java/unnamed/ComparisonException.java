package unnamed;

/** Two audio files differ; where known, the sample index of the first difference. */
public class ComparisonException extends Exception {

    /**
     * With no known index, the exception reports sample 0, the same as a difference at the first
     * sample.
     */
    public ComparisonException() {
        this(0);
    }

    public ComparisonException(int index) {
        super("Audio differs at sample " + index);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    private final int index;
}
