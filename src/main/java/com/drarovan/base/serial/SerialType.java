package com.drarovan.base.serial;

/** The type of a value in a serialized document. */
public enum SerialType {
    NULL_OBJECT("null_object"),
    OBJECT("object"),
    OBJECT_LIST("object_list"),
    STRING_TO_OBJECT_MAP("string_to_object_map");

    SerialType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    private final String name;
}
