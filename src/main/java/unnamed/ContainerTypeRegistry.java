package unnamed;

/**
 * The program's registry of model classes for its caches and scripts: installed once at start,
 * when it is filled with the model's packages.
 */
public final class ContainerTypeRegistry {

    private static ContainerType installed;

    public static synchronized void install(ContainerType container) {
        // Installed once. With assertions off, a second install fills and replaces the registry.
        assert installed == null;
        // The registry is filled before it is published, under the same lock getInstalled takes,
        // so callers never see it half-filled.
        ContainerSetup.configure(container);
        installed = container;
    }

    /** The installed registry; null before start. */
    public static synchronized ContainerType getInstalled() {
        return installed;
    }

    private ContainerTypeRegistry() {
    }
}
