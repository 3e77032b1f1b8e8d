package unnamed;

/**
 * The content of a clip that a lane paints: its notes.
 */
public interface ItemModel {
    NoteModel getNotes();

    /**
     * How the clip's markers are shown.
     */
    MarkerStyle getMarkerStyle();
}
