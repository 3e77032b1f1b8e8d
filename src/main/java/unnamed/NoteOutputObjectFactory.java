package unnamed;

public class NoteOutputObjectFactory {
}
