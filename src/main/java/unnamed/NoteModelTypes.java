package unnamed;

public class NoteModelTypes {
}
