/*
 * Checks two ways a render command fails with an IOException. With the engine-executable system
 * property cleared, it reports no audio engine. For a file that is not a project, it fails with
 * some other message.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.ramona.serial.DocumentFormat;
import com.drarovan.ramona.serial.WriteOptions;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RenderCommandTest {

    /** --render with no engine named renders nothing; a file that is not a project fails to open. */
    @Test
    void noEngineOrNoProjectRendersNothing(@TempDir Path dir) throws Exception {
        File project = dir.resolve("song.bwproject").toFile();
        Project.createNew("Tester").save(project, DocumentFormat.currentVersion(), WriteOptions.DEFAULT);
        // The property is saved and put back in the finally block so clearing it does not carry
        // over to other tests; if it was unset it stays unset.
        String saved = System.getProperty("engineExecutable");
        try {
            System.clearProperty("engineExecutable");
            IOException noEngine = assertThrows(IOException.class,
                    () -> new RenderCommand(new String[0], project.getPath(), null).run());
            assertTrue(noEngine.getMessage().contains("no audio engine"), noEngine.getMessage());

            File notProject = dir.resolve("notes.txt").toFile();
            assertTrue(notProject.createNewFile());
            IOException notOpened = assertThrows(IOException.class,
                    () -> new RenderCommand(new String[0], notProject.getPath(), null).run());
            // The message must not mention the missing engine, so this failure is a different one
            // from the one above.
            assertFalse(notOpened.getMessage().contains("no audio engine"), notOpened.getMessage());
        } finally {
            if (saved != null) {
                System.setProperty("engineExecutable", saved);
            }
        }
    }
}
