package unnamed;

public class ExtensionSerializer {
}
