package com.drarovan.ramona.serial;

/** A document names a class that is not registered. */
public class UnknownClassNameException extends UnknownClassException {

    public UnknownClassNameException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        // detail is the only message argument, passed as given.
        return new Object[] {detail};
    }

    private final String detail;
}
