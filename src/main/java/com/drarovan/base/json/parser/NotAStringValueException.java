package com.drarovan.base.json.parser;

import com.drarovan.base.json.scanner.JSONException;

/** A JSON value was asked for as a string but is something else. */
public class NotAStringValueException extends JSONException {

    /**
     * The message quotes the key, e.g. Value of "name" is not a string.
     */
    public NotAStringValueException(String key) {
        super("Value of \"" + key + "\" is not a string");
    }
}
