/*
 * Writes a document file with "Old" metadata and one track object, then submits new metadata
 * through MetadataWriteRequest and reads the file back twice: once for the metadata header and
 * once for the object tree. The request gets Runnable::run as its executor, so the work runs on
 * the calling thread and is done before the assertions read the file. A second submit, on a plain
 * text file, must throw UncheckedIOException and leave the file's content as it was.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.serial.ClassIdentifier;
import com.drarovan.base.serial.Property;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.base.serial.file.ObjectElement;
import com.drarovan.flt.document.file.DocumentFile;
import com.drarovan.flt.library.metadata.MimeType;
import com.drarovan.flt.library.metadata.master.FileMetadata;
import com.drarovan.flt.library.metadata.writer.MetadataWriter;
import com.drarovan.ramona.serial.DocumentFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MetadataWriteRequestTest {
    @TempDir
    Path dir;

    @Test
    void newMetadataIsWrittenAndTheDocumentKept() throws Exception {
        File file = dir.resolve("song.bwproject").toFile();
        ObjectElement track = new ObjectElement(new ClassIdentifier("track"));
        // One clip child under property "clip" index 0 gives the read-back a body to check, beyond
        // the metadata header.
        track.setObjectProperty(new Property("clip", 0), new ObjectElement(new ClassIdentifier("clip")));
        try (OutputStream out = new FileOutputStream(file)) {
            // The header starts with title "Old"; the writer is closed inside the try, so its
            // output is complete before the stream closes.
            SerialWriter writer = DocumentFormat.currentVersion().openWriter(out, Map.of("title", "Old"));
            track.write(writer);
            writer.close();
        }
        MetadataWriteRequest request = new MetadataWriteRequest(new MetadataWriter(), Runnable::run);
        // The submitted map carries document_version 1, yet the read-back expects
        // DocumentFormat.CURRENT_VERSION, so the stored version comes from the format used to
        // write and not from this map.
        request.submit(new FileMetadata(file, MimeType.forDocumentExtension("bwproject"), Map.of("title", "New", "document_version", 1L)),
                new DocumentFile(file));

        try (InputStream in = new FileInputStream(file)) {
            Map<String, Object> values = DocumentFormat.currentVersion().readMetadata(in);
            assertEquals("New", values.get("title"));
            assertEquals(DocumentFormat.CURRENT_VERSION, values.get("document_version"));
        }
        try (InputStream in = new FileInputStream(file)) {
            // The tree read back must still be the track with its clip child, which shows that
            // rewriting the metadata kept the document body.
            ObjectElement read = ObjectElement.read(DocumentFormat.currentVersion().openReader(in));
            assertEquals("track", read.getClassIdentifier().getClassName());
            assertEquals("clip", read.getChildren().get(0).getClassIdentifier().getClassName());
        }
        // a file that is not a document is left alone
        File text = Files.writeString(dir.resolve("notes.txt"), "text").toFile();
        // The text file is given a MimeType derived from "txt" and is submitted as a DocumentFile;
        // the write fails, and the next line checks the file was not touched.
        assertThrows(UncheckedIOException.class, () -> request.submit(
                new FileMetadata(text, MimeType.forDocumentExtension("txt"), Map.of()), new DocumentFile(text)));
        assertEquals("text", Files.readString(text.toPath()));
    }
}
