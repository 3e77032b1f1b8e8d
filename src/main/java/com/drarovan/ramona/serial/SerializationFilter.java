package com.drarovan.ramona.serial;

import com.drarovan.ramona.core.CoreBinding;

import unnamed.ValueProperty;

/**
 * Write options that decide per value property whether it is written, and per object whether it is
 * written as a reference (its text) rather than by value.
 */
public class SerializationFilter extends WriteOptions {

    public SerializationFilter(FilterMode mode) {
        // A filter always writes nested objects: nested is true whatever the mode.
        super(true);
        this.mode = mode;
    }

    /** A filter for a document kept in baseDir (file paths are written relative to it). */
    public SerializationFilter(FilterMode mode, String baseDir) {
        // Both constructors set mode; with the one-argument form baseDir stays null.
        this(mode);
        this.baseDir = baseDir;
    }

    public String getBaseDir() {
        return baseDir;
    }

    public FilterMode getMode() {
        return mode;
    }

    /** The text object is written as when root is written, or null to write it by value. */
    public String toReference(CoreBinding object, CoreBinding root) {
        // No object is written as a reference unless a subclass overrides this.
        return null;
    }

    public boolean isSerializable(ValueProperty property, CoreBinding object) {
        // Calls WriteOptions.shouldWrite directly, not this class's override, so the two methods
        // never call each other in a loop.
        return super.shouldWrite(property, object);
    }

    @Override
    public boolean shouldWrite(ValueProperty property, CoreBinding binding) {
        // Routes the write decision through isSerializable, so a subclass can override either one.
        return isSerializable(property, binding);
    }

    private final FilterMode mode;
    private String baseDir;
}
