package com.drarovan.ramona.serial;

import com.drarovan.base.serial.SerializationException;

/** A document names a class that the class registry does not hold, by id or by name. */
public abstract class UnknownClassException extends SerializationException {
}
