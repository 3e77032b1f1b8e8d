/*
 * Fixes the element type to SerialType.UUID, so the value is written by that type's writer.
 */
package com.drarovan.base.serial.file;

import com.drarovan.base.serial.Property;
import com.drarovan.base.serial.SerialType;

import java.util.UUID;

/** A property holding a UUID. */
public class UuidElement extends ValueElement {
    public UuidElement(Property key, UUID uuid) {
        super(key, SerialType.UUID, uuid);
    }
}
