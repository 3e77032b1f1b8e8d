package unnamed;

public class ClipboardObject {
}
