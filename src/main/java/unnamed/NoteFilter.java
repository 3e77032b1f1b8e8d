package unnamed;

public class NoteFilter {
}
