package com.drarovan.ramona.serial;

/** How a reference resolver treats the references it is handed. */
public enum ReferenceMode {
    /**
     * The only constant; ReferenceResolver keeps it and returns it from getMode.
     */
    DEFAULT
}
