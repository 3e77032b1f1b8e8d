package com.drarovan.ramona.serial;

/** How a serialization filter writes the objects it is handed. */
public enum FilterMode {
    /**
     * This is the only mode, so every filter writes its objects this one way.
     */
    DEFAULT
}
