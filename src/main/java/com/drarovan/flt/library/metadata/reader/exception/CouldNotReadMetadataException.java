package com.drarovan.flt.library.metadata.reader.exception;

/** A file's metadata could not be read: the file is missing, unreadable or of an unknown kind. */
public class CouldNotReadMetadataException extends Exception {

    public CouldNotReadMetadataException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause, for callers and logs.
     */
    public CouldNotReadMetadataException(String message, Throwable cause) {
        super(message, cause);
    }
}
