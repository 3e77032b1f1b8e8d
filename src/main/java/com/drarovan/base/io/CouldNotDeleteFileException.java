package com.drarovan.base.io;

import java.io.File;
import java.io.IOException;

/** Thrown when IoUtils could not delete file. */
public class CouldNotDeleteFileException extends IOException {

    public CouldNotDeleteFileException(File file, Throwable cause) {
        // The message names the file, and the cause keeps the underlying IOException.
        super("Could not delete file " + file, cause);
    }
}
