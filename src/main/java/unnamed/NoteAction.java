package unnamed;

/**
 * An action on a note of a note container, telling a note listener what it does.
 */
public class NoteAction {
}
