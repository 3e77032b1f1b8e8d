package com.drarovan.base.serial.json;

import com.drarovan.base.serial.SerializationException;

/** The JSON text holds an identifier where another one was expected. */
public class UnexpectedIdentifierException extends SerializationException {

    public UnexpectedIdentifierException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        // The detail text is the only argument the message is built from.
        return new Object[] {detail};
    }

    private final String detail;
}
