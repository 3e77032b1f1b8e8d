/*
 * Holds a list of object elements under one property and writes it as typed list items. Null items
 * are marked rather than skipped, so their positions survive a round trip through
 * ObjectElement.read.
 */
package com.drarovan.base.serial.file;

import com.drarovan.base.serial.Property;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A property holding a list of objects; an item may be null. */
public class ListElement extends Element {
    public ListElement(Property key) {
        super(key);
    }

    public void add(ObjectElement item) {
        items.add(item);
    }

    /** The live list of items. */
    public List<ObjectElement> getItems() {
        return items;
    }

    @Override
    public SerialType getType() {
        return SerialType.OBJECT_LIST;
    }

    @Override
    protected void writeValue(SerialWriter writer) throws IOException {
        writer.beginList();
        for (ObjectElement item : items) {
            // A null item becomes a NULL_OBJECT marker with no body, which ObjectElement.read
            // turns back into a null entry.
            if (item == null) {
                writer.writeListItem(SerialType.NULL_OBJECT);
            } else {
                // The OBJECT marker has to come before the object so that the reader knows a body
                // follows.
                writer.writeListItem(SerialType.OBJECT);
                item.write(writer);
            }
        }
        writer.endList();
    }

    private final List<ObjectElement> items = new ArrayList<>();
}
