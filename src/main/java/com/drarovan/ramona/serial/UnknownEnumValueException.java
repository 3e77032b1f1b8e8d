package com.drarovan.ramona.serial;

import com.drarovan.base.serial.SerializationException;

/** An enum value is not one of the constants of its enum. */
public class UnknownEnumValueException extends SerializationException {

    public UnknownEnumValueException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        // detail is the only message argument, passed exactly as the constructor got it.
        return new Object[] {detail};
    }

    private final String detail;
}
