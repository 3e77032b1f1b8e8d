package unnamed;

public class ModelElement {
}
