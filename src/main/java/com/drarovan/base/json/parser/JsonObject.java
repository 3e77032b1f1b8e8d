/*
 * Wraps a Gson object and reads one value per call: a missing key or JSON null gives the caller's
 * default, and a value of another kind raises an exception instead of being converted.
 */
package com.drarovan.base.json.parser;

import com.drarovan.base.json.scanner.JSONException;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/** A parsed JSON object, read by key with a default for keys it does not hold. */
public class JsonObject {

    JsonObject(com.google.gson.JsonObject object) {
        this.object = object;
    }

    public boolean getBoolean(String key, boolean defaultValue) throws JSONException {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull()) return defaultValue;
        // A string such as "true", a number, an array or an object all fail here.
        if (!(value instanceof JsonPrimitive) || !((JsonPrimitive) value).isBoolean()) {
            throw new JSONException("Value of \"" + key + "\" is not a boolean");
        }
        return value.getAsBoolean();
    }

    public String getString(String key, String defaultValue) throws NotAStringValueException {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull()) return defaultValue;
        // A number is a primitive but not a string, so 5 fails too.
        if (!(value instanceof JsonPrimitive) || !((JsonPrimitive) value).isString()) {
            throw new NotAStringValueException(key);
        }
        return value.getAsString();
    }

    private final com.google.gson.JsonObject object;
}
