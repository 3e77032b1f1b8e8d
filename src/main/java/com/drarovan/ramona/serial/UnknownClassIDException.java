package com.drarovan.ramona.serial;

/** A document names a class id that no registered class has. */
public class UnknownClassIDException extends UnknownClassException {

    public UnknownClassIDException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        // detail is the only message argument, passed as given.
        return new Object[] {detail};
    }

    private final String detail;
}
