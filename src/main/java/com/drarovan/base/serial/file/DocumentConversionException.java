package com.drarovan.base.serial.file;

import com.drarovan.base.serial.SerializationException;

/** Upgrading an older document to the current version failed; the cause says why. */
public class DocumentConversionException extends SerializationException {

    /**
     * cause must be non-null, since getMessageArguments reads its message as the second argument.
     */
    public DocumentConversionException(String upgrader, Throwable cause) {
        super(cause);
        this.upgrader = upgrader;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {upgrader, getCause().getMessage()};
    }

    private final String upgrader;
}
