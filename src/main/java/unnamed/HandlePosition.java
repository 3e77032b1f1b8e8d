package unnamed;

/**
 * Where a note's resize handle sits against the note: its left edge at the note, its right edge
 * at the note, or centred on it.
 */
public enum HandlePosition {
    START,
    END,
    /**
     * NORMAL is the centred placement.
     */
    NORMAL
}
