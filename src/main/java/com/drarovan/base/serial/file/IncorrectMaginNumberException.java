package com.drarovan.base.serial.file;

import com.drarovan.base.serial.SerializationException;
/** The file does not start with the document magic number. */
public class IncorrectMaginNumberException extends SerializationException {

    /**
     * detail is the only message argument; the code that throws chooses its wording.
     */
    public IncorrectMaginNumberException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {detail};
    }

    private final String detail;
}
