package unnamed;

/**
 * Whether a clip has the keyboard focus of its editor.
 */
public enum FocusState {
    /**
     * There are exactly two states, so a switch on this enum needs no default.
     */
    FOCUSED,
    UNFOCUSED,
}
