package unnamed;

public class MetaModelEditor {
}
