package unnamed;

public class NoteMessage {
}
