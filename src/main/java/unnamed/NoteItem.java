package unnamed;

/**
 * A note in a clip: its time offset in the clip and its handle flags.
 */
public interface NoteItem extends TimelineItem {
    double getOffset();

    double getLength();

    NoteModel getModel();

    /**
     * True when the note's resize handle is drawn at the note start.
     */
    boolean hasStartHandle();

    /**
     * True when the note's resize handle is drawn at the note end.
     */
    boolean hasEndHandle();
}
