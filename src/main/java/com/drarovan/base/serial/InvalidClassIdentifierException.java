package com.drarovan.base.serial;

/** A class identifier with neither a usable id nor a name. */
public class InvalidClassIdentifierException extends SerializationException {

    public InvalidClassIdentifierException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        // The detail is the only argument for the message.
        return new Object[] {detail};
    }

    private final String detail;
}
