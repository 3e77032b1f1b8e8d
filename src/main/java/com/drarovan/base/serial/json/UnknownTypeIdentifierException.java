package com.drarovan.base.serial.json;

import com.drarovan.base.serial.SerializationException;

/** A JSON value carries a type identifier this reader does not know. */
public class UnknownTypeIdentifierException extends SerializationException {

    public UnknownTypeIdentifierException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        // The detail text is the only argument the message is built from.
        return new Object[] {detail};
    }

    private final String detail;
}
