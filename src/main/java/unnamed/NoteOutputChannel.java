package unnamed;

public class NoteOutputChannel {
}
