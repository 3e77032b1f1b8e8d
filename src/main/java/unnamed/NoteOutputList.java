package unnamed;

public class NoteOutputList {
}
