package com.drarovan.base.serial.file;

import com.drarovan.base.serial.Property;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;

import java.io.IOException;

/** One property of an ObjectElement: its key, the type of its value and the value. */
public abstract class Element {
    protected Element(Property key) {
        this.key = key;
    }

    public Property getKey() {
        return key;
    }

    public abstract SerialType getType();

    /** Writes the value only; the owning object writes the key and type. */
    protected abstract void writeValue(SerialWriter writer) throws IOException;

    /** Keys match by id where both have one, else by name where both have one. */
    public boolean hasKey(Property other) {
        // Ids take precedence when both are set. Id 5 "a" against id 7 "a" does not match, but id
        // 0 "a" against id 7 "a" matches by name.
        if (key.getId() != 0 && other.getId() != 0) return key.getId() == other.getId();
        return key.getName() != null && key.getName().equals(other.getName());
    }

    private final Property key;
}
