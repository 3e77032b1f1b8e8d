package com.drarovan.base.serial.json;

import com.drarovan.base.serial.SerializationException;

/** The JSON text holds characters that do not form a token. */
public class ScannerException extends SerializationException {

    public ScannerException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        // The detail text is the only argument the message is built from.
        return new Object[] {detail};
    }

    private final String detail;
}
