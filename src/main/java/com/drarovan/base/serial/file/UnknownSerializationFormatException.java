package com.drarovan.base.serial.file;

import com.drarovan.base.serial.SerializationException;
/** The file header names a body format other than binary or JSON. */
public class UnknownSerializationFormatException extends SerializationException {

    /**
     * The detail is the only message argument.
     */
    public UnknownSerializationFormatException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {detail};
    }

    private final String detail;
}
