package unnamed;

import com.drarovan.flt.document.core.iface.TimelineItem;

/**
 * A note in a clip: its time offset in the clip and its handle flags.
 */
public interface NoteItem extends TimelineItem {
    double getOffset();

    /** A note's place on the timeline is its offset in the clip. */
    @Override
    default double getPosition() {
        return getOffset();
    }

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
