/*
 * Reads hand-written JSON into an ObjectElement through JsonFormat and checks how each key's
 * element type is chosen. The type comes either from the JSON value (string, double, boolean, int,
 * or long for a number beyond int range) or from a ":type" suffix on the key, and a "#n" suffix
 * supplies a numeric id. The "class" entry gives the class name and id and does not become an
 * element. describe flattens each element to name#id:TYPE so that the whole list is compared as
 * one string. Four malformed inputs must each raise a distinct exception.
 */
package com.drarovan.base.serial.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.file.Element;
import com.drarovan.base.serial.file.ObjectElement;

import java.io.StringReader;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import unnamed.Color;

class JsonFormatTest {
    static ObjectElement read(String json) throws Exception {
        return ObjectElement.read(JsonFormat.instance().read(new StringReader(json)));
    }

    @Test
    void handWrittenJsonTakesTypesFromValuesOrKeySuffixes() throws Exception {
        // "core.track#5" splits into class name core.track and id 5, and 12345678901 is beyond int
        // range, so it becomes LONG.
        ObjectElement track = read("{\"class\": \"core.track#5\", \"name\": \"Bass\", \"volume\": 0.8, \"mute\": false,"
            + " \"index#22\": 12, \"big\": 12345678901, \"tint:color\": \"#ff8000\","
            + " \"clips\": [{\"class\": \"clip\"}, null], \"slots:string_to_object_map\": {\"a\": {\"class\": \"slot\"}}}");
        assertEquals(5, track.getClassIdentifier().getClassId());
        assertEquals("core.track", track.getClassIdentifier().getClassName());
        assertEquals(
            "name:STRING volume:DOUBLE mute:BOOLEAN index#22:INT big:LONG tint:COLOR clips:OBJECT_LIST slots:STRING_TO_OBJECT_MAP",
            track.getElements().stream().map(JsonFormatTest::describe).collect(Collectors.joining(" ")));
        // Index 5 is tint, because "class" adds no element. Its hex "#ff8000" gives red 255/255 =
        // 1, green 128/255 and blue 0, and alpha comes out as 1.
        assertEquals(new Color(1f, 128 / 255f, 0f, 1f),
            ((com.drarovan.base.serial.file.ValueElement) track.getElements().get(5)).getValue());
        assertEquals(2, track.getChildren().size());

        // In order: "decimal" is not a known type suffix, an object list holds a number, a color
        // component of 2 is beyond range, and an unterminated string fails in the scanner.
        assertThrows(UnknownTypeIdentifierException.class, () -> read("{\"class\": \"x\", \"a:decimal\": 1}"));
        assertThrows(InvalidItemFoundInObjectListException.class, () -> read("{\"class\": \"x\", \"a\": [1]}"));
        assertThrows(ValueOutOfRangeException.class, () -> read("{\"class\": \"x\", \"a:color\": \"2,0,0\"}"));
        assertThrows(ScannerException.class, () -> read("{\"class\": \"x\", \"a\": \"open"));
    }

    /**
     * A key with no name prints as empty, and an id of 0 is left out, so only real ids appear as
     * "#n".
     */
    static String describe(Element e) {
        return (e.getKey().getName() != null ? e.getKey().getName() : "") + (e.getKey().getId() != 0 ? "#" + e.getKey().getId() : "")
            + ":" + e.getType();
    }
}
