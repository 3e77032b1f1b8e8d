package com.drarovan.ramona.serial;

import com.drarovan.base.serial.SerializationException;

/** A string value is longer than its property allows. */
public class StringTooLongException extends SerializationException {

    public StringTooLongException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        // detail is the only message argument, passed exactly as the constructor got it.
        return new Object[] {detail};
    }

    private final String detail;
}
