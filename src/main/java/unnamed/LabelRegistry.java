package unnamed;

public class LabelRegistry {
}
