package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

class ResourceRegistryTest {

    /**
     * An online resource the program needs (the dashboard) resolves to its bundled copy below the
     * resource location (host/path); "name:path" resolves in a registered root; what is not there
     * is null.
     */
    @Test
    void findsBundledAndRegisteredResources() throws Exception {
        Path location = Files.createTempDirectory("resources");
        File dash = location.resolve("www.example.com/dms/resources/dash").toFile();
        dash.mkdirs();
        File docs = Files.createTempDirectory("docs").toFile();
        new File(docs, "index.html").createNewFile();
        String old = System.getProperty("resourceLocation");
        System.setProperty("resourceLocation", location + ";elsewhere");
        try {
            ResourceRegistry registry = ResourceRegistry.getInstance();
            registry.register("doc", new ScriptErrorHandler(docs));
            assertEquals(dash, registry.find("https://www.example.com/dms/resources/dash").getFile());
            assertEquals(new File(docs, "index.html"), registry.find("doc:index.html").getFile());
            assertNull(registry.find("doc:missing.html"));
            assertNull(registry.find("https://www.example.com/dms/resources/none"));
            assertNull(registry.find("ftp://www.example.com/dms/resources/dash"));
        } finally {
            if (old == null) System.clearProperty("resourceLocation"); else System.setProperty("resourceLocation", old);
        }
    }

    @Test
    void textureUploadApproachByConfigName() {
        assertEquals(TextureUploadApproach.PIXEL_BUFFER_OBJECT, TextureUploadApproach.fromName("pixel-buffer-object"));
        assertEquals(TextureUploadApproach.DIRECT, TextureUploadApproach.fromName("Direct"));
        assertNull(TextureUploadApproach.fromName("mystery"));
    }
}
