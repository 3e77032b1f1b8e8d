package com.drarovan.base.serial.json;

import com.drarovan.base.serial.SerializationException;

/** A JSON object list holds an item that is not an object or null. */
public class InvalidItemFoundInObjectListException extends SerializationException {

    /**
     * The detail is the offending item, given either as a type name or as a scanner token
     * description.
     */
    public InvalidItemFoundInObjectListException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {detail};
    }

    private final String detail;
}
