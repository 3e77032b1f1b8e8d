package com.drarovan.base.serial.file;

import com.drarovan.base.serial.SerializationException;
/** A property element has another kind than the upgrader expects. */
public class IncorrectPropertyElementTypeException extends SerializationException {

    /**
     * detail is the only message argument; the code that throws chooses its wording.
     */
    public IncorrectPropertyElementTypeException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {detail};
    }

    private final String detail;
}
