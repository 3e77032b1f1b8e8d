package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.io.IoUtils;
import com.drarovan.base.serial.ClassIdentifier;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.flt.document.file.DocumentPath;
import com.drarovan.flt.library.metadata.master.MasterMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;
import com.drarovan.ramona.core.PropertyEntry;
import com.drarovan.ramona.serial.DocumentFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReadMetadataTest {

    /** A document as the model's format saves it: header, metadata, then the document object. */
    static File saveDocument(Path dir, String name) throws Exception {
        File file = dir.resolve(name).toFile();
        Map<String, Object> metadata = new LinkedHashMap<>();
        metadata.put("creator", "Tester");
        metadata.put("tempo", 120.0);
        try (OutputStream out = new FileOutputStream(file)) {
            SerialWriter writer = DocumentFormat.currentVersion().openWriter(out, metadata);
            writer.beginObject(new ClassIdentifier(10));
            writer.endObject();
            writer.close();
        }
        return file;
    }

    /** --read-metadata: the steps of printMetadata give a saved document's kind, class and values. */
    @Test
    void readsSavedDocumentsMetadata(@TempDir Path dir) throws Exception {
        File file = saveDocument(dir, "song.bwproject");
        ContainerType container = new ContainerType();
        ContainerSetup.configure(container);
        LogMessage.initialize();
        ServiceLocator.initialize(IoUtils.getInstallDirectory(), container);

        MasterMetadata metadata = ServiceLocator.getMetadataReader().readMetadata(DocumentPath.fromString(file.toURI().toString()));
        assertEquals("application/x-bwproject", metadata.getMimeType().getId());
        assertEquals("com.drarovan.flt.library.metadata.master.FileMetadata", metadata.getMetadataClass().getName());
        List<String> lines = new ArrayList<>();
        for (PropertyEntry entry : metadata.getProperties()) {
            lines.add(entry.getKey() + ":" + entry.getValue());
        }
        assertEquals(List.of("document_version:59", "creator:Tester", "tempo:120.0"), lines);

        Files.writeString(dir.resolve("notes.bwproject"), "not a document");
        assertThrows(CouldNotReadMetadataException.class,
                () -> ServiceLocator.getMetadataReader().readMetadata(DocumentPath.fromString(dir.resolve("notes.bwproject").toString())));
    }
}
