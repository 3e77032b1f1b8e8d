package com.drarovan.base.serial.file;

import com.drarovan.base.serial.SerializationException;
/** The file container has a version this program cannot read. */
public class UnsupportedFileFormatVersionException extends SerializationException {

    /**
     * The detail is the only message argument.
     */
    public UnsupportedFileFormatVersionException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {detail};
    }

    private final String detail;
}
