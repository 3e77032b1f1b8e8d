package unnamed;

public class ExtensionHost {
}
