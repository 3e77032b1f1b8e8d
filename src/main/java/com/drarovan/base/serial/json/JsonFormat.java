package com.drarovan.base.serial.json;

import com.drarovan.base.serial.SerialReader;

import java.io.IOException;
import java.io.Reader;

/** The JSON form of documents, without the file container (as test scripts write it). */
public final class JsonFormat {
    public static JsonFormat instance() {
        return INSTANCE;
    }

    /**
     * Every call wraps the given reader in a new JsonReader, and closing that JsonReader closes
     * the reader.
     */
    public SerialReader read(Reader reader) throws ScannerException, IOException {
        return new JsonReader(reader);
    }

    private static final JsonFormat INSTANCE = new JsonFormat();
}
