package com.drarovan.base.serial.binary;

import com.drarovan.base.serial.SerializationException;

/** A binary string holds a character its encoding does not allow. */
public class InvalidCharInStringException extends SerializationException {

    /**
     * In BinaryReader, detail is the CharacterCodingException text, the only message argument.
     */
    public InvalidCharInStringException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {detail};
    }

    private final String detail;
}
