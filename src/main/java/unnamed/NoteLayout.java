package unnamed;

/**
 * The layout of a note lane: the top and height of the note rows in pixels.
 */
public interface NoteLayout extends ClipModel {
    double getRowTop();

    double getRowHeight();
}
