package unnamed;

public class NoteContainer {
}
