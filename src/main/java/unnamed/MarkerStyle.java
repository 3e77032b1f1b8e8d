package unnamed;

/**
 * How a marker in a lane is shown: a cross for a marker that is off, a right triangle for a hard
 * one and a downward triangle for a soft one.
 */
public enum MarkerStyle {
    /**
     * The ordinal values are OFF 0, HARD 1 and SOFT 2.
     */
    OFF,
    HARD,
    SOFT
}
