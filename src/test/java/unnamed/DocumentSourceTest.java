/*
 * Checks how DocumentSource reads a location string: a web URL gives a remote source with no local
 * file, while a file URI and a plain path both give the same absolute file. It also checks which
 * strings give no source at all, and that deleting a folder does not follow a symbolic link out of
 * it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DocumentSourceTest {
    @Test
    void locationsAreParsedFromPathsFileUrisAndUrls() {
        // Resolving "1.0" against the repository URL appends it after a slash, giving
        // ".../repository/1.0".
        DocumentSource remote = DocumentSource.parse("http://packs.example/repository").resolve("1.0");
        assertNull(remote.toFile());
        assertEquals("http://packs.example/repository/1.0", remote.toURI().toString());
        File file = new File("/tmp/x").getAbsoluteFile();
        assertEquals(file, DocumentSource.parse(file.toURI().toString()).toFile());
        assertEquals(file, DocumentSource.parse(file.getPath()).toFile());
        // An empty string and a mailto URI each parse to null, not to a source.
        assertNull(DocumentSource.parse(""));
        assertNull(DocumentSource.parse("mailto:someone"));
    }

    /** Deleting a folder removes a link to a folder elsewhere, not the linked folder's files. */
    @Test
    void deleteRemovesLinkNotLinkedFolder(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("other"));
        Files.writeString(dir.resolve("other/keep.txt"), "keep");
        Files.createDirectories(dir.resolve("tree"));
        // The link inside tree points at a folder outside it, so a delete that followed the link
        // would remove keep.txt too.
        Files.createSymbolicLink(dir.resolve("tree/link"), dir.resolve("other"));
        new DocumentSource(dir.resolve("tree").toFile()).delete();
        assertFalse(Files.exists(dir.resolve("tree")));
        assertTrue(Files.exists(dir.resolve("other/keep.txt")));
    }
}
