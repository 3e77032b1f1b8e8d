/*
 * Carries one detail string, which getMessageArguments hands to SerializationException as the
 * message's only argument.
 */
package com.drarovan.base.serial.file;

import com.drarovan.base.serial.SerializationException;
/** The file header is cut short or malformed. */
public class InvalidFileHeaderException extends SerializationException {

    public InvalidFileHeaderException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {detail};
    }

    private final String detail;
}
