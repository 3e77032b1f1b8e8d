package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RenderCommandTest {

    /** --render: the project is opened and handed to the engine; with none, nothing is rendered. */
    @Test
    void reportsThatNoEngineRendered(@TempDir Path dir) throws Exception {
        File project = ReadMetadataTest.saveDocument(dir, "song.bwproject");
        File out = dir.resolve("out.wav").toFile();
        String saved = System.getProperty("engineExecutable");
        try {
            System.clearProperty("engineExecutable");
            IOException noEngine = assertThrows(IOException.class,
                    () -> new RenderCommand(new String[0], project.getPath(), out.getPath()).run());
            assertTrue(noEngine.getMessage().contains("no audio engine"), noEngine.getMessage());

            // An engine that ends without connecting to the render service renders nothing.
            System.setProperty("engineExecutable", "/bin/true");
            IOException ended = assertThrows(IOException.class,
                    () -> new RenderCommand(new String[0], project.getPath(), out.getPath()).run());
            assertTrue(ended.getMessage().contains("ended (exit code 0) without rendering"), ended.getMessage());
            assertFalse(out.exists());

            File notProject = dir.resolve("out.wav.txt").toFile();
            assertTrue(notProject.createNewFile());
            assertThrows(IOException.class, () -> new RenderCommand(new String[0], notProject.getPath(), null).run());
        } finally {
            if (saved == null) {
                System.clearProperty("engineExecutable");
            } else {
                System.setProperty("engineExecutable", saved);
            }
        }
    }
}
