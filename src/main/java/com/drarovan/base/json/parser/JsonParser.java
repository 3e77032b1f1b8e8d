/*
 * Reads a file as UTF-8 through Gson and wraps its top-level object in this package's JsonObject,
 * through which every value is then read.
 */
package com.drarovan.base.json.parser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.drarovan.base.json.scanner.JSONException;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

/** Reads a JSON file whose top level is an object, such as the program's config.json. */
public final class JsonParser {

    private JsonParser() {
    }

    public static JsonObject parse(File file) throws IOException, JSONException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            JsonElement element = com.google.gson.JsonParser.parseReader(reader);
            // Arrays, strings, numbers and null at the top level are refused.
            if (!element.isJsonObject()) {
                throw new JSONException(file + " does not hold a JSON object");
            }
            return new JsonObject(element.getAsJsonObject());
        } catch (JsonParseException e) {
            throw new JSONException("Invalid JSON in " + file, e);
        }
    }
}
