/*
 * Carries one message string as its only localized message argument, given directly or copied from
 * a cause.
 */
package com.drarovan.base.serial;

public class InvalidDocumentException extends SerializationException {

    /**
     * The cause must not be null, since its message is read here.
     */
    public InvalidDocumentException(Throwable cause) {
        super(cause);
        message = cause.getMessage();
    }

    public InvalidDocumentException(String message) {
        this.message = message;
    }

    public InvalidDocumentException(String message, Throwable cause) {
        super(cause);
        this.message = message;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {message};
    }

    private final String message;
}
