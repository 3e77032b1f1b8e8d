package unnamed;

/** How a boolean value is changed (the values of the field bool_value_change). */
public enum BoolChange {
    SET_TO_FALSE,
    SET_TO_TRUE,
    /**
     * Inverts the current value instead of setting a fixed one.
     */
    TOGGLE
}
