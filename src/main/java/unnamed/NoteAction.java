package unnamed;

public class NoteAction {
}
