package com.drarovan.base.io;

/** A process could not be started or waited for. */
public class ProcessException extends Exception {

    /**
     * Thrown by ProcessRunner.run; the message names the program.
     */
    public ProcessException(String message, Throwable cause) {
        super(message, cause);
    }
}
