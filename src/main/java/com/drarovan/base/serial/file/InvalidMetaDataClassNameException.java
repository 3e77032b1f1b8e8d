package com.drarovan.base.serial.file;

import com.drarovan.base.serial.SerializationException;
/** The metadata object of a file is not of the metadata class. */
public class InvalidMetaDataClassNameException extends SerializationException {

    /**
     * detail is the only message argument; the code that throws chooses its wording.
     */
    public InvalidMetaDataClassNameException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {detail};
    }

    private final String detail;
}
