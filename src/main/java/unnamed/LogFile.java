/*
 * Appends UTF-8 text to one file; each write is flushed before it returns, and both write and
 * close lock the instance.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/** The program's log file, opened for appending. */
public final class LogFile {

    private final File file;
    private final Writer writer;

    /**
     * Private, so only open builds one, always with a writer that appends.
     */
    private LogFile(File file, Writer writer) {
        this.file = file;
        this.writer = writer;
    }

    /**
     * Opening with append set keeps what the file already holds.
     */
    public static LogFile open(File file) throws IOException {
        return new LogFile(file, new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8));
    }

    public File getFile() {
        return file;
    }

    /**
     * Synchronized, so texts from several threads never interleave within the file.
     */
    public synchronized void write(String text) throws IOException {
        writer.write(text);
        writer.flush();
    }

    public synchronized void close() throws IOException {
        writer.close();
    }
}
