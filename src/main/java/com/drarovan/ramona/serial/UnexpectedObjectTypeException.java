package com.drarovan.ramona.serial;

import com.drarovan.base.serial.SerializationException;

import unnamed.ModelClass;

/** A document holds an object of a class where one of another class (or a subclass) belongs. */
public class UnexpectedObjectTypeException extends SerializationException {

    public UnexpectedObjectTypeException(ModelClass expected, ModelClass found) {
        this.expected = expected;
        this.found = found;
    }

    @Override
    protected Object[] getMessageArguments() {
        // The message takes the class names; a null expected or found throws NullPointerException
        // here.
        return new Object[] {expected.getName(), found.getName()};
    }

    private final ModelClass expected;
    private final ModelClass found;
}
