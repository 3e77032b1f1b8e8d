package unnamed;

/**
 * The levels of the musical grid, coarsest first: what a grid line marks, and the level a lane's
 * grid is set to show.
 */
public enum GridLevel {
    /**
     * Declared coarsest to finest, so comparing ordinals compares levels.
     */
    SECTION, MEASURE, SUBMEASURE, BEAT, TICK, REMAINDER
}
