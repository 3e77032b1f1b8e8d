/*
 * Round-trips a small element tree through DocumentFormat and checks how damaged file headers are
 * rejected. The tree is a root object holding string, double, color and long values plus a list of
 * two track objects. It is written once for each Body kind and read back, and the original and the
 * copy are compared through their JsonWriter text. The metadata map given to openWriter must come
 * back from the same bytes through readMetadata. A binary file is then damaged in four separate
 * ways, and each kind of damage must raise its own exception.
 */
package com.drarovan.base.serial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.serial.file.IncorrectMaginNumberException;
import com.drarovan.base.serial.file.InvalidDocumentVersionException;
import com.drarovan.base.serial.file.InvalidFileHeaderException;
import com.drarovan.base.serial.file.ListElement;
import com.drarovan.base.serial.file.ObjectElement;
import com.drarovan.base.serial.file.UnknownSerializationFormatException;
import com.drarovan.base.serial.file.ValueElement;
import com.drarovan.base.serial.json.JsonOptions;
import com.drarovan.base.serial.json.JsonWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import unnamed.Color;

class DocumentFormatTest {
    /**
     * A fresh tree is built on every call, so the tree that is written and the tree used for
     * comparison are separate instances. Each ClassIdentifier and Property pairs a numeric id with
     * a name, and the name value contains quotes so that escaping is exercised too.
     */
    static ObjectElement document() {
        ObjectElement root = new ObjectElement(new ClassIdentifier(46, "core.document"));
        root.addElement(new ValueElement(new Property("name", 17), SerialType.STRING, "Song \"1\""));
        root.addElement(new ValueElement(new Property("tempo", 18), SerialType.DOUBLE, 120.5));
        root.addElement(new ValueElement(new Property("color", 19), SerialType.COLOR, new Color(1f, .5f, .25f, 1f)));
        root.addElement(new ValueElement(new Property("length", 20), SerialType.LONG, 7L));
        ListElement tracks = new ListElement(new Property("tracks", 21));
        for (int i = 0; i < 2; i++) {
            ObjectElement track = new ObjectElement(new ClassIdentifier(158, "core.track"));
            track.addElement(new ValueElement(new Property("index", 22), SerialType.INT, i));
            tracks.add(track);
        }
        root.addElement(tracks);
        return root;
    }

    /**
     * The writer is closed before the bytes are taken, so anything it buffers has reached the
     * stream. The one metadata entry, duration 2.5, is what readMetadata must later return.
     */
    static byte[] write(DocumentFormat format, ObjectElement document) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        SerialWriter writer = format.openWriter(out, Map.of("duration", 2.5));
        document.write(writer);
        writer.close();
        return out.toByteArray();
    }

    static String json(ObjectElement document) throws Exception {
        StringWriter text = new StringWriter();
        document.write(new JsonWriter(text, JsonOptions.defaults()));
        return text.toString();
    }

    @Test
    void documentRoundTripsInBothBodyFormats() throws Exception {
        // The body name is passed as the assertion message, so a failure names the format that
        // broke.
        for (DocumentFormat.Body body : DocumentFormat.Body.values()) {
            DocumentFormat format = new DocumentFormat(3, body, List.of());
            byte[] bytes = write(format, document());
            ObjectElement read = ObjectElement.read(format.openReader(new ByteArrayInputStream(bytes)));
            assertEquals(json(document()), json(read), body.name());
            // readMetadata gets its own stream over the same bytes, independent of the reader that
            // was opened earlier.
            assertEquals(2.5, format.readMetadata(new ByteArrayInputStream(bytes)).get("duration"));
        }
    }

    @Test
    void damagedHeadersAreRejected() throws Exception {
        DocumentFormat format = new DocumentFormat(3, DocumentFormat.Body.BINARY, List.of());
        byte[] bytes = write(format, document());
        // Each damaged copy starts from a clone, so every case changes only its own byte and the
        // other cases see the file intact.
        byte[] magic = bytes.clone();
        magic[0] = 'X';
        assertThrows(IncorrectMaginNumberException.class, () -> format.openReader(new ByteArrayInputStream(magic)));
        // Cutting the file to 6 bytes leaves the header incomplete, which gives a different
        // exception from a wrong first byte.
        assertThrows(InvalidFileHeaderException.class,
            () -> format.openReader(new ByteArrayInputStream(Arrays.copyOf(bytes, 6))));
        byte[] tag = bytes.clone();
        tag[8] = 'x';
        assertThrows(UnknownSerializationFormatException.class, () -> format.openReader(new ByteArrayInputStream(tag)));
        // A format created with version 2 refuses the version-3 file written above.
        DocumentFormat older = new DocumentFormat(2, DocumentFormat.Body.BINARY, List.of());
        assertThrows(InvalidDocumentVersionException.class, () -> older.openReader(new ByteArrayInputStream(bytes)));
    }
}
