package unnamed;

public class DocumentPart {
}
