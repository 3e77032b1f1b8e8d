package com.drarovan.base.serial.file;

/** A metadata value that must be present is not. */
public class MissingMetaDataValueException extends MetaDataValueException {

    public MissingMetaDataValueException(String detail) {
        this.detail = detail;
    }

    /**
     * The detail becomes the only message argument.
     */
    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {detail};
    }

    private final String detail;
}
