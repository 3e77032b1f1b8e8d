package com.drarovan.base.io;

import java.io.File;
import java.io.IOException;

/** Thrown when IoUtils could not copy file. */
public class CouldNotCopyFileException extends IOException {

    public CouldNotCopyFileException(File file, Throwable cause) {
        // The message names the file, and the cause keeps the underlying IOException.
        super("Could not copy file " + file, cause);
    }
}
