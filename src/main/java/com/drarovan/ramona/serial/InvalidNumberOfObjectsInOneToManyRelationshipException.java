package com.drarovan.ramona.serial;

import com.drarovan.base.serial.SerializationException;

import unnamed.Property;

/** A to-many relationship in a document holds fewer or more objects than it allows. */
public class InvalidNumberOfObjectsInOneToManyRelationshipException extends SerializationException {

    public InvalidNumberOfObjectsInOneToManyRelationshipException(Property relationship, int count) {
        this.relationship = relationship;
        // count is the number of objects the relationship holds in the document, and the message
        // shows it beside the relationship.
        this.count = count;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] {relationship.toString(), count};
    }

    private final Property relationship;
    private final int count;
}
