package unnamed;

public class ModelObject {
}
