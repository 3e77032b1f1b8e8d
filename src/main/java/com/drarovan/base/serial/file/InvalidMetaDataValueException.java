package com.drarovan.base.serial.file;

/** A metadata value has a type that metadata cannot hold or that the reader did not expect. */
public class InvalidMetaDataValueException extends MetaDataValueException {

    /**
     * detail is the only message argument; its wording comes from the thrower.
     */
    public InvalidMetaDataValueException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {detail};
    }

    private final String detail;
}
