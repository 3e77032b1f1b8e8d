package com.drarovan.ramona.core;

/** One named value of an object's properties, as a list of them hands it out. */
public final class PropertyEntry {

    public PropertyEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    private final String key;
    private final Object value;
}
