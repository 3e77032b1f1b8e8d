package com.drarovan.ramona.serial;

import com.drarovan.base.serial.SerializationException;

/** A number lies outside the range of its property. */
public class ValueOutOfRangeException extends SerializationException {

    public ValueOutOfRangeException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        // detail is the only message argument, passed exactly as the constructor got it.
        return new Object[] {detail};
    }

    private final String detail;
}
