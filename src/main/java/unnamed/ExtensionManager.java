package unnamed;

public class ExtensionManager {
}
