package unnamed;

public class BuiltInExtensions {
}
