package com.drarovan.base.io;

/** Exit code and captured output of a finished process. */
public class ProcessResult {

    /**
     * Only made in this package, by ProcessRunner; both strings are decoded with the platform
     * default charset.
     */
    ProcessResult(int exitCode, String output, String errorOutput) {
        this.exitCode = exitCode;
        this.output = output;
        this.errorOutput = errorOutput;
    }

    public int getExitCode() {
        return exitCode;
    }

    /** What the process wrote to its standard output. */
    public String getOutput() {
        return output;
    }

    /** What the process wrote to its standard error. */
    public String getErrorOutput() {
        return errorOutput;
    }

    private final int exitCode;
    private final String output;
    private final String errorOutput;
}
