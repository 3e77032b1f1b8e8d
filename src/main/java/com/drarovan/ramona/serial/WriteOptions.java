package com.drarovan.ramona.serial;

import com.drarovan.ramona.core.CoreBinding;

import unnamed.ValueProperty;

/** Which properties go into a written document, and whether nested objects are written. */
public class WriteOptions {
    public static final WriteOptions DEFAULT = new WriteOptions(true);

    public WriteOptions(boolean nested) {
        this.nested = nested;
    }

    public boolean isNested() {
        return nested;
    }

    /** Every serialized value property is written unless a subclass leaves it out. */
    public boolean shouldWrite(ValueProperty property, CoreBinding binding) {
        return true;
    }

    private final boolean nested;
}
