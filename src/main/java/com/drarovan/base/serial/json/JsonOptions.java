package com.drarovan.base.serial.json;

/** How JsonWriter lays out its text. */
public final class JsonOptions {
    public static JsonOptions defaults() {
        return DEFAULTS;
    }

    public JsonOptions(boolean indented) {
        this.indented = indented;
    }

    /** One member or item per line, indented by depth; the defaults are compact. */
    public boolean isIndented() {
        return indented;
    }

    /**
     * One shared compact instance. The options never change after construction.
     */
    private static final JsonOptions DEFAULTS = new JsonOptions(false);

    private final boolean indented;
}
