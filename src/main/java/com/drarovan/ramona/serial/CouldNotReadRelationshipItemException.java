package com.drarovan.ramona.serial;

import com.drarovan.base.serial.SerializationException;

/** An item of a relationship could not be read. */
public class CouldNotReadRelationshipItemException extends SerializationException {

    public CouldNotReadRelationshipItemException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        // The detail is the only message argument, and nothing here rules out null.
        return new Object[] {detail};
    }

    private final String detail;
}
