package com.drarovan.ramona.serial;

import unnamed.ValueProperty;

/**
 * How documents are read: strictly (every object must be complete and consistent) or leniently,
 * and which value properties are taken from the document.
 */
public class ReadOptions {
    /**
     * The shared default reads strictly, so an unknown class fails the read.
     */
    public static final ReadOptions DEFAULT = new ReadOptions(false);

    public ReadOptions(boolean lenient) {
        this.lenient = lenient;
    }

    public boolean isLenient() {
        return lenient;
    }

    /** Every value property is read unless a subclass leaves it out. */
    public boolean shouldRead(ValueProperty property) {
        // Subclasses can override this to read only some value properties; the base reads them
        // all.
        return true;
    }

    private final boolean lenient;
}
