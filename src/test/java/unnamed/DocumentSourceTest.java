package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;

import org.junit.jupiter.api.Test;

class DocumentSourceTest {
    @Test
    void locationsAreParsedFromPathsFileUrisAndUrls() {
        DocumentSource remote = DocumentSource.parse("http://packs.example/repository").resolve("1.0");
        assertNull(remote.toFile());
        assertEquals("http://packs.example/repository/1.0", remote.toURI().toString());
        File file = new File("/tmp/x").getAbsoluteFile();
        assertEquals(file, DocumentSource.parse(file.toURI().toString()).toFile());
        assertEquals(file, DocumentSource.parse(file.getPath()).toFile());
        assertNull(DocumentSource.parse(""));
        assertNull(DocumentSource.parse("mailto:someone"));
    }
}
