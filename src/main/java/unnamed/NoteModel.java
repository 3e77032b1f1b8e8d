package unnamed;

/**
 * The notes of a clip.
 */
public interface NoteModel {
    java.util.List<NoteItem> getItems();
}
