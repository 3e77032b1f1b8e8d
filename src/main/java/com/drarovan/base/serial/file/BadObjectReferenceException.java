package com.drarovan.base.serial.file;

import com.drarovan.base.serial.SerializationException;
/** A reference names an object that cannot be referred to. */
public class BadObjectReferenceException extends SerializationException {

    /**
     * detail is the only message argument; the code that throws chooses its wording.
     */
    public BadObjectReferenceException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {detail};
    }

    private final String detail;
}
