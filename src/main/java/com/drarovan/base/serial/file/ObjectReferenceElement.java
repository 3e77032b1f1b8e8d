/*
 * Wraps an ObjectReference as a property element that is serialized as a plain string, so readers
 * see only the text the reference produces.
 */
package com.drarovan.base.serial.file;

import com.drarovan.base.serial.Property;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;

import java.io.IOException;

/** A property that refers to another object of the document. */
public class ObjectReferenceElement extends Element {
    public ObjectReferenceElement(Property key, ObjectReference reference) {
        super(key);
        this.reference = reference;
    }

    public ObjectReference getReference() {
        return reference;
    }

    @Override
    public SerialType getType() {
        return SerialType.STRING;
    }

    @Override
    protected void writeValue(SerialWriter writer) throws IOException {
        // The text is the target's UUID, plus "/member" when a member is named.
        writer.writeString(reference.toString());
    }

    private final ObjectReference reference;
}
