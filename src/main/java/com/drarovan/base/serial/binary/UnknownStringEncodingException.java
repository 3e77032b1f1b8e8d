package com.drarovan.base.serial.binary;

import com.drarovan.base.serial.SerializationException;

/** A binary string names an encoding this reader does not know. */
public class UnknownStringEncodingException extends SerializationException {

    /**
     * In BinaryReader, detail is the unknown encoding byte in decimal, the only argument.
     */
    public UnknownStringEncodingException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {detail};
    }

    private final String detail;
}
