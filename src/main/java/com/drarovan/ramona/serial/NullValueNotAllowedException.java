package com.drarovan.ramona.serial;

import com.drarovan.base.serial.SerializationException;

import unnamed.Property;

/** A document holds null where the property needs an object. */
public class NullValueNotAllowedException extends SerializationException {

    public NullValueNotAllowedException(Property property) {
        this.property = property;
    }

    @Override
    protected Object[] getMessageArguments() {
        // property must not be null, because its toString() names it in the message.
        return new Object[] {property.toString()};
    }

    private final Property property;
}
