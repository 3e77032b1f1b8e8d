package unnamed;

public class EncodedNoteMessage {
}
