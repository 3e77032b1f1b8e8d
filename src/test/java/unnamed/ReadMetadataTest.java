/*
 * Checks that the metadata reader rejects a file that has a project extension but holds plain
 * text. The service locator is first set up with a configured container.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.io.IoUtils;
import com.drarovan.flt.document.file.DocumentPath;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReadMetadataTest {

    /** --read-metadata on a file with a document's name that holds no document: the reader fails. */
    @Test
    void fileThatIsNoDocumentIsNotRead(@TempDir Path dir) throws Exception {
        // The container is configured and handed to the locator first, since the metadata reader
        // is fetched from the locator below.
        ContainerType container = new ContainerType();
        ContainerSetup.configure(container);
        ServiceLocator.initialize(IoUtils.getInstallDirectory(), container);
        Files.writeString(dir.resolve("notes.bwproject"), "not a document");
        assertThrows(CouldNotReadMetadataException.class,
                () -> ServiceLocator.getMetadataReader().readMetadata(DocumentPath.fromString(dir.resolve("notes.bwproject").toString())));
    }
}
