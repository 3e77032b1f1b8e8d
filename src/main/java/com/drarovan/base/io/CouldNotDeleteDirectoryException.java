package com.drarovan.base.io;

import java.io.File;
import java.io.IOException;

/** Thrown when IoUtils could not delete directory. */
public class CouldNotDeleteDirectoryException extends IOException {

    public CouldNotDeleteDirectoryException(File file, Throwable cause) {
        // The message names the directory, and the cause keeps the underlying IOException.
        super("Could not delete directory " + file, cause);
    }
}
