package unnamed;

/** Where something is placed relative to another (the values of the field relative_pos). */
public enum RelativePosition {
    /**
     * Reordering these constants changes each one's ordinal().
     */
    ABOVE,
    BELOW,
    LEFT,
    RIGHT,
    HIDDEN
}
