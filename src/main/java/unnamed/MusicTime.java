package unnamed;

/**
 * Something placed in musical time: its start, in beats.
 */
public interface MusicTime {
    /**
     * A double, so a start may fall between beats.
     */
    double getStart();
}
