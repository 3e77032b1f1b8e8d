package com.drarovan.base.serial.json;

import com.drarovan.base.serial.SerializationException;

/** The JSON text holds a token where another one was expected. */
public class UnexpectedTokenException extends SerializationException {

    public UnexpectedTokenException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        // The detail text is the only argument the message is built from.
        return new Object[] {detail};
    }

    private final String detail;
}
