/*
 * Reports a reference text that could not be resolved, together with the object holding it and the
 * underlying failure. The message arguments are the reference, the holder's class identifier (null
 * when there is no holder) and the cause's message.
 */
package com.drarovan.ramona.serial;

import com.drarovan.base.serial.SerializationException;
import com.drarovan.base.serial.file.ObjectElement;

/** A reference to an object outside the document read could not be resolved. */
public class InvalidExternalReferenceException extends SerializationException {

    public InvalidExternalReferenceException(ObjectElement object, String reference, Throwable cause) {
        super(cause);
        this.object = object;
        this.reference = reference;
    }

    @Override
    protected Object[] getMessageArguments() {
        // getCause() is dereferenced here, so the message needs a non-null cause.
        return new Object[] {reference, object == null ? null : object.getClassIdentifier(), getCause().getMessage()};
    }

    private final ObjectElement object;
    private final String reference;
}
