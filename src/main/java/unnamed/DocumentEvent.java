package unnamed;

public class DocumentEvent {
}
