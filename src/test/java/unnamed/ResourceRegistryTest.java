/*
 * Checks how resources are located. The registry maps an https address to a bundled copy below a
 * resource location, by host and path, and maps a "name:path" address to a file below a registered
 * root. Unknown files and other schemes give null. It also checks that the factory library folder
 * holds the files for four core devices and an onset transform. Finally, texture upload approaches
 * are found by config name in any case, with hyphens for underscores.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.packaging.core.CoreDeviceRegistry;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class ResourceRegistryTest {

    /**
     * An online resource the program needs (the dashboard) resolves to its bundled copy below the
     * resource location (host/path), the shipped placeholders, where the user guides are too;
     * "name:path" resolves in a registered root; what is not there is null.
     */
    @Test
    void findsBundledAndRegisteredResources() throws Exception {
        File dash = new File("resources/www.drarovan.com/dms/drarovan/resources/dash").getAbsoluteFile();
        File docs = Files.createTempDirectory("docs").toFile();
        new File(docs, "index.html").createNewFile();
        String old = System.getProperty("resourceLocation");
        // Two locations separated by a semicolon; the expected dash file lies below the first one,
        // relative to the working directory.
        System.setProperty("resourceLocation", "resources;elsewhere");
        try {
            ResourceRegistry registry = ResourceRegistry.getInstance();
            registry.register("doc", new ScriptErrorHandler(docs));
            assertEquals(dash, registry.find("https://www.drarovan.com/dms/drarovan/resources/dash").getFile());
            // An anonymous application whose data folder is target is constructed before the user
            // guide checks, which then run with it in place.
            new com.drarovan.flt.app.Application(new String[0]) {
                public File getAppDataDir() {
                    return new File("target");
                }
            };
            assertTrue(UserGuide.forLanguage("English").exists() && UserGuide.controlSurfaceApiReference().exists());
            assertEquals(new File(docs, "index.html"), registry.find("doc:index.html").getFile());
            assertNull(registry.find("doc:missing.html"));
            assertNull(registry.find("https://www.drarovan.com/dms/drarovan/resources/none"));
            // The same host and path under ftp yields null, so the scheme counts and not just the
            // address path.
            assertNull(registry.find("ftp://www.drarovan.com/dms/drarovan/resources/dash"));
        } finally {
            if (old == null) System.clearProperty("resourceLocation"); else System.setProperty("resourceLocation", old);
        }
    }

    /** The factory library placeholder holds what the start reads: the four built-in devices and the onset transform. */
    @Test
    void factoryLibraryHoldsWhatTheStartReads() {
        ScriptErrorHandler factory = new ScriptErrorHandler(new File("resources/factory"));
        for (UUID id : List.of(CoreDeviceRegistry.drumMachineId, CoreDeviceRegistry.instrumentLayerId,
                CoreDeviceRegistry.fxLayerId, CoreDeviceRegistry.samplerId)) {
            assertTrue(CoreDeviceRegistry.resolveFile(id, factory).isFile());
        }
        assertTrue(factory.getRootFolder().resolve("VampTransforms/OnsetDetection/Default.vamp").isFile());
    }

    @Test
    void textureUploadApproachByConfigName() {
        assertEquals(TextureUploadApproach.PIXEL_BUFFER_OBJECT, TextureUploadApproach.fromName("pixel-buffer-object"));
        assertEquals(TextureUploadApproach.DIRECT, TextureUploadApproach.fromName("Direct"));
        // An unknown name yields null rather than an exception.
        assertNull(TextureUploadApproach.fromName("mystery"));
    }
}
