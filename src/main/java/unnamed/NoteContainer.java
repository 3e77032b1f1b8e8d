package unnamed;

/**
 * Something that holds notes, such as a note clip.
 */
public class NoteContainer {
}
