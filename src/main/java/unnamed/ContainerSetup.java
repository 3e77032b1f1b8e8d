package unnamed;

/**
 * Fills a class registry with the model's packages for a program that reads documents without
 * the application (the application registers them in registerTypes). The registry starts with the
 * core package, which is all that reading a document's metadata needs; the model's own packages
 * are added here as their registration comes into the build.
 */
public final class ContainerSetup {

    public static void configure(ContainerType container) {
        assert container.getCorePackage() != null;
    }

    private ContainerSetup() {
    }
}
