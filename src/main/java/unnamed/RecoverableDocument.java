package unnamed;

public class RecoverableDocument {
}
