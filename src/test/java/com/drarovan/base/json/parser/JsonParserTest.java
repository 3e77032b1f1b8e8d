/*
 * Checks that JsonParser reads a config file into a JsonObject and what its typed getters return.
 * A getter gives the stored value when the key is present, gives the caller's default when the key
 * is absent, and throws when the stored value has a different JSON type. Truncated text and a
 * top-level array are both rejected with JSONException. Each test writes its text to a file in a
 * per-test JUnit temporary folder and parses that file.
 */
package com.drarovan.base.json.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.drarovan.base.json.scanner.JSONException;

class JsonParserTest {

    @TempDir
    Path dir;

    /**
     * Every call overwrites the same config.json in the temporary folder; the Path that
     * Files.writeString returns is turned into the File that JsonParser.parse takes.
     */
    private File write(String text) throws Exception {
        return Files.writeString(dir.resolve("config.json"), text).toFile();
    }

    @Test
    void configValuesAndDefaults() throws Exception {
        JsonObject config = JsonParser.parse(write("{\"check-gl-error\": true, \"package_repository\": \"file:/r\", \"n\": 3}"));
        assertTrue(config.getBoolean("check-gl-error", false));
        assertFalse(config.getBoolean("show-test-runner", false));
        assertEquals("file:/r", config.getString("package_repository", "x"));
        assertEquals("", config.getString("texture-upload-approach", ""));
        // "n" holds the number 3, so neither getter converts it: getString throws
        // NotAStringValueException and getBoolean throws JSONException.
        assertThrows(NotAStringValueException.class, () -> config.getString("n", ""));
        assertThrows(JSONException.class, () -> config.getBoolean("n", false));
    }

    @Test
    void malformedOrNonObjectTextIsRejected() throws Exception {
        assertThrows(JSONException.class, () -> JsonParser.parse(write("{\"a\": ")));
        // This array is well formed, so the failure shows that parse requires an object at the top
        // level.
        assertThrows(JSONException.class, () -> JsonParser.parse(write("[1, 2]")));
    }
}
