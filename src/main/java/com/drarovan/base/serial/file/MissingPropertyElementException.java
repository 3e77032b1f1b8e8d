package com.drarovan.base.serial.file;

import com.drarovan.base.serial.SerializationException;
/** An object element lacks a property the upgrader needs. */
public class MissingPropertyElementException extends SerializationException {

    /**
     * The detail is the only message argument. ObjectUpgrader passes the property together with
     * the class that lacks it.
     */
    public MissingPropertyElementException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {detail};
    }

    private final String detail;
}
