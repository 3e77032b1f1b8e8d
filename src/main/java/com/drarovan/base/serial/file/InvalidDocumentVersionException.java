package com.drarovan.base.serial.file;

import com.drarovan.base.serial.SerializationException;
/** The document was written by a newer version of the document format. */
public class InvalidDocumentVersionException extends SerializationException {

    /**
     * detail is the only message argument; the code that throws chooses its wording.
     */
    public InvalidDocumentVersionException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {detail};
    }

    private final String detail;
}
