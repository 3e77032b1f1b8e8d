package com.drarovan.ramona.serial;

import com.drarovan.base.serial.SerializationException;

import unnamed.ModelClass;

/** A document holds an object of an abstract class, which cannot be created. */
public class CannotReadAbstractObjectException extends SerializationException {

    public CannotReadAbstractObjectException(ModelClass modelClass) {
        this.modelClass = modelClass;
    }

    @Override
    protected Object[] getMessageArguments() {
        // modelClass must not be null, and only its name goes into the message.
        return new Object[] {modelClass.getName()};
    }

    private final ModelClass modelClass;
}
