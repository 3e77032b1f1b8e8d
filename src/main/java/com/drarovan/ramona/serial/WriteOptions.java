package com.drarovan.ramona.serial;

import com.drarovan.ramona.core.CopyFilter;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ListAccessor;

import unnamed.ValueProperty;

/** Which properties go into a written document, and whether nested objects are written. */
public class WriteOptions implements CopyFilter {
    /**
     * Shared instance that writes every property and nested objects; its only field is final, so
     * sharing it changes nothing.
     */
    public static final WriteOptions DEFAULT = new WriteOptions(true);

    public WriteOptions(boolean nested) {
        // nested is fixed at construction; isNested is the only way it is read.
        this.nested = nested;
    }

    public boolean isNested() {
        return nested;
    }

    /** Every serialized value property is written unless a subclass leaves it out. */
    public boolean shouldWrite(ValueProperty property, CoreBinding binding) {
        return true;
    }

    /** Every item of a relationship is written unless a subclass leaves it out. */
    @Override
    public boolean accepts(ListAccessor relationship, CoreObject item) {
        return true;
    }

    private final boolean nested;
}
