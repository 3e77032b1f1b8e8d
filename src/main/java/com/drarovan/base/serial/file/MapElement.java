/*
 * Holds string-keyed object elements under one property. The LinkedHashMap keeps insertion order,
 * which is the order read adds entries in, so writing reproduces the document order.
 */
package com.drarovan.base.serial.file;

import com.drarovan.base.serial.Property;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** A property holding a string to object map, in document order. */
public class MapElement extends Element {
    public MapElement(Property key) {
        super(key);
    }

    /** The live map of entries. */
    public Map<String, ObjectElement> getEntries() {
        return entries;
    }

    @Override
    public SerialType getType() {
        return SerialType.STRING_TO_OBJECT_MAP;
    }

    @Override
    protected void writeValue(SerialWriter writer) throws IOException {
        writer.beginMap();
        for (Map.Entry<String, ObjectElement> entry : entries.entrySet()) {
            // Entries carry no type byte: each key is followed directly by an object, which is
            // what read expects for every map entry.
            writer.writeMapKey(entry.getKey());
            entry.getValue().write(writer);
        }
        writer.endMap();
    }

    private final Map<String, ObjectElement> entries = new LinkedHashMap<>();
}
