package unnamed;

public class MetaModelView {
}
