package com.drarovan.ramona.serial;

import com.drarovan.base.serial.SerializationException;

/** A per-display relationship holds something other than a string to object map. */
public class ExpectedStringToObjectMapForPerDisplayRelationshipException extends SerializationException {

    public ExpectedStringToObjectMapForPerDisplayRelationshipException(String detail) {
        this.detail = detail;
    }

    @Override
    protected Object[] getMessageArguments() {
        // The detail text is the only message argument and is passed through unchanged.
        return new Object[] {detail};
    }

    private final String detail;
}
