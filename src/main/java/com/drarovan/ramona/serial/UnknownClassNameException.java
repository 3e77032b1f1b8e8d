package com.drarovan.ramona.serial;

import com.drarovan.base.serial.SerializationException;

/** A document names a class that is not registered. */
public class UnknownClassNameException extends SerializationException {

    public UnknownClassNameException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {detail};
    }

    private final String detail;
}
