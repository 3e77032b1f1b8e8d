package com.drarovan.base.io;

import java.io.File;
import java.io.IOException;

/** Thrown when IoUtils could not copy directory. */
public class CouldNotCopyDirectoryException extends IOException {

    public CouldNotCopyDirectoryException(File file, Throwable cause) {
        // The message names the directory, and the cause keeps the underlying IOException.
        super("Could not copy directory " + file, cause);
    }
}
