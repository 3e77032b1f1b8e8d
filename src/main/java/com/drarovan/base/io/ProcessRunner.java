package com.drarovan.base.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/** Runs a command to its end and captures what it prints. */
public final class ProcessRunner {

    private ProcessRunner() {
    }

    /**
     * @param command the program and its arguments
     * @param directory the working directory, or null for the current one
     */
    public static ProcessResult run(String[] command, File directory) throws ProcessException {
        try {
            Process process = new ProcessBuilder(command).directory(directory).start();
            // Closing standard input gives the process end of input at once, so it never waits for
            // input.
            process.getOutputStream().close();
            // standard error is drained on its own thread so neither pipe can fill up and block
            ByteArrayOutputStream error = new ByteArrayOutputStream();
            Thread errorReader = new Thread(() -> copy(process.getErrorStream(), error), "process stderr");
            errorReader.start();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            copy(process.getInputStream(), output);
            int exitCode = process.waitFor();
            // Joining makes the reader thread's writes to error visible here, and the error output
            // complete, before it is decoded.
            errorReader.join();
            Charset charset = Charset.defaultCharset();
            return new ProcessResult(exitCode, output.toString(charset), error.toString(charset));
        } catch (IOException e) {
            // command must hold at least the program; its first element names it in the message.
            throw new ProcessException("Could not run " + command[0], e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ProcessException("Interrupted while running " + command[0], e);
        }
    }

    private static void copy(InputStream in, ByteArrayOutputStream out) {
        try (in) {
            in.transferTo(out);
        } catch (IOException e) {
            // the process closed its end; what was read so far is kept
        }
    }
}
