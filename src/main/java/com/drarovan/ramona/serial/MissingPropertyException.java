package com.drarovan.ramona.serial;

import com.drarovan.base.serial.SerializationException;

import unnamed.Property;

/** A required property is missing from an object in the document. */
public class MissingPropertyException extends SerializationException {

    public MissingPropertyException(Property property) {
        this.property = property;
    }

    @Override
    protected Object[] getMessageArguments() {
        // property must not be null, because its toString() names it in the message.
        return new Object[] {property.toString()};
    }

    private final Property property;
}
