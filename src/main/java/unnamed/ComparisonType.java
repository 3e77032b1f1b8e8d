package unnamed;

/** How AudioComparator compares two audio files. */
public enum ComparisonType {
    /**
     * The modes AudioComparator can compare in; a value holds exactly one.
     */
    RMSEnvelope, SampleAccurate
}
