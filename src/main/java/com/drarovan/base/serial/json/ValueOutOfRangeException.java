package com.drarovan.base.serial.json;

import com.drarovan.base.serial.SerializationException;

/** A JSON number lies outside the range of the value read. */
public class ValueOutOfRangeException extends SerializationException {

    public ValueOutOfRangeException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        // The detail text is the only argument the message is built from.
        return new Object[] {detail};
    }

    private final String detail;
}
