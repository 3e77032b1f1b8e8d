package unnamed;

/**
 * Told about the notes a note action plays.
 */
public interface NoteListener {
}
