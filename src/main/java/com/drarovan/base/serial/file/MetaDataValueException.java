package com.drarovan.base.serial.file;

import com.drarovan.base.serial.SerializationException;

/** Base of the errors about one metadata value. */
public abstract class MetaDataValueException extends SerializationException {
}
