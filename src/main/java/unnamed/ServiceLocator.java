package unnamed;

import com.drarovan.flt.library.metadata.reader.MetadataReader;

import java.io.File;

/**
 * The services a program without the application (a command-line mode) reads files with. They are
 * set up once, over the installation and the class registry it was given.
 */
public final class ServiceLocator {

    /**
     * A second call replaces both services. Callers that already hold the old reader keep it.
     */
    public static synchronized void initialize(File installDirectory, ContainerType registry) {
        ServiceLocator.installDirectory = installDirectory;
        metadataReader = new MetadataReader(registry);
    }

    public static synchronized File getInstallDirectory() {
        // The check runs only with assertions enabled. Without them this returns null before
        // initialize.
        assert installDirectory != null : "ServiceLocator.initialize has not run";
        return installDirectory;
    }

    public static synchronized MetadataReader getMetadataReader() {
        assert metadataReader != null : "ServiceLocator.initialize has not run";
        return metadataReader;
    }

    private static File installDirectory;
    private static MetadataReader metadataReader;

    private ServiceLocator() {
    }
}
