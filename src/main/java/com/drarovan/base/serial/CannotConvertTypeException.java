/*
 * Reports that one SerialType cannot be converted to another; the names of the source and the
 * target type, in that order, are the two localized message arguments.
 */
package com.drarovan.base.serial;

/** Raised when a serial type cannot be converted to another. */

public class CannotConvertTypeException extends SerializationException {

    public CannotConvertTypeException(SerialType sourceType, SerialType targetType) {
        this.sourceType = sourceType;
        this.targetType = targetType;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new String[] {sourceType.getName(), targetType.getName()};
    }

    private final SerialType sourceType;
    private final SerialType targetType;
}
