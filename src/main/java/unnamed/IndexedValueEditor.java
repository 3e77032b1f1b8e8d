package unnamed;

public class IndexedValueEditor {
}
