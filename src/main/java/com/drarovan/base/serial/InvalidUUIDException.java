/*
 * Keeps the string that could not be resolved to a UUID as its one message argument.
 */
package com.drarovan.base.serial;

/** Could not resolve to a UUID */

public class InvalidUUIDException extends SerializationException {

    public InvalidUUIDException(String uuid) {
        this.uuid = uuid;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new String[] {uuid};
    }

    private final String uuid;
}
