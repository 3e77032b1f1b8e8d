/*
 * Writes a new project to a file with a metadata map and reads the map back through the file
 * format. It then checks how the MetadataFields accessors read name, duration and device id. It
 * also checks how they treat a key that is missing or a value that is invalid.
 */
package com.drarovan.flt.file.format;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.serial.file.InvalidMetaDataValueException;
import com.drarovan.base.serial.file.MissingMetaDataValueException;
import com.drarovan.ramona.serial.DocumentFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.Project;

/** A document's name and length, read from its file's metadata without opening the document. */
class MetadataFieldsTest {

    @TempDir
    File dir;

    @Test
    void nameAndLengthComeFromTheMetadata() throws Exception {
        File file = new File(dir, "clip.bwclip");
        Project document = Project.createNew("test");
        try (OutputStream out = new FileOutputStream(file)) {
            // The map given to openWriter is what readMetadata returns later for this file.
            var writer = DocumentFormat.currentVersion().openWriter(out, Map.of("name", "Beat", "duration", 16.0));
            document.getModelClass().writeObject(document, com.drarovan.ramona.serial.WriteOptions.DEFAULT, writer,
                    new com.drarovan.ramona.serial.WriteState());
            // The writer is closed inside the try, before the stream is closed, so the file is
            // complete before it is read.
            writer.close();
        }
        Map<String, Object> metadata = FloatFileFormat.getInstance().readMetadata(file);
        assertEquals("Beat", MetadataFields.getName(metadata));
        assertEquals(16.0, MetadataFields.getDuration(metadata));

        // A missing name gives an empty string, while a missing duration throws.
        assertEquals("", MetadataFields.getName(Map.of()));
        assertThrows(MissingMetaDataValueException.class, () -> MetadataFields.getDuration(Map.of()));
        // A duration stored as a String is rejected as invalid, not missing.
        assertThrows(InvalidMetaDataValueException.class, () -> MetadataFields.getDuration(Map.of("duration", "long")));
    }

    @Test
    void theDeviceIdIsParsedFromItsKey() throws Exception {
        for (String key : new String[] {"vst2-41626364", "vst2-41626364-2a", "vst3-0123456789abcdef0123456789abcdef"}) {
            // Each well-formed key comes back unchanged from getKey, with or without a suffix
            // after the second dash.
            assertEquals(key, MetadataFields.getDeviceId(Map.of("device_id", key)).getKey());
        }
        assertThrows(MissingMetaDataValueException.class, () -> MetadataFields.getDeviceId(Map.of()));
        assertThrows(InvalidMetaDataValueException.class, () -> MetadataFields.getDeviceId(Map.of("device_id", "vst2-xyz")));
        // Both malformed keys throw InvalidMetaDataValueException, while a missing key throws
        // MissingMetaDataValueException.
        assertThrows(InvalidMetaDataValueException.class, () -> MetadataFields.getDeviceId(Map.of("device_id", "au-1")));
    }
}
