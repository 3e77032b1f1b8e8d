package unnamed;

public class NewDocumentDialog {
}
