package com.drarovan.base.serial.file;

/** A metadata value is stored without a name. */
public class UnnamedMetaValueException extends MetaDataValueException {

    /**
     * The detail is the only message argument.
     */
    public UnnamedMetaValueException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {detail};
    }

    private final String detail;
}
