package unnamed;

/** A binding that selects the single item at its cursor. */
public interface CursorBinding {
    /**
     * Selects only the one item under the cursor, never a range.
     */
    void selectAtCursor();
}
