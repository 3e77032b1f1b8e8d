package com.drarovan.base.json.scanner;

/** A JSON text that is not well formed, or a value that is not of the type asked for. */
public class JSONException extends Exception {

    /**
     * Checked, so every caller of the parser must handle or declare it.
     */
    public JSONException(String message) {
        super(message);
    }

    public JSONException(String message, Throwable cause) {
        super(message, cause);
    }
}
