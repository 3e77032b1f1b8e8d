/*
 * Holds a property key, a SerialType and a value set at construction; the type gives the element's
 * kind and also writes the value.
 */
package com.drarovan.base.serial.file;

import com.drarovan.base.serial.Property;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;

import java.io.IOException;

/** A property holding a plain value (or null, as NULL_OBJECT). */
public class ValueElement extends Element {
    public ValueElement(Property key, SerialType type, Object value) {
        super(key);
        this.type = type;
        this.value = value;
    }

    @Override
    public SerialType getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    @Override
    protected void writeValue(SerialWriter writer) throws IOException {
        // The value must be of the class this type writes, since nothing here checks it.
        type.writeValue(writer, value);
    }

    private final SerialType type;
    private final Object value;
}
