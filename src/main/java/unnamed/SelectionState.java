package unnamed;

/**
 * Whether a clip is selected: by the user, implicitly (through a selected owner), or not.
 */
public enum SelectionState {
    NOT_SELECTED,
    SELECTED,
    IMPLICITLY_SELECTED,
}
