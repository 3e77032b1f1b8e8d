package com.drarovan.base.serial;

/** Identifies a property of a serialized object by id, and by name where the format has one. */
public final class Property {

    public Property(int id) {
        // The name is null; readMetadata refuses such properties.
        this(null, id);
    }

    public Property(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    private final String name;
    private final int id;
}
