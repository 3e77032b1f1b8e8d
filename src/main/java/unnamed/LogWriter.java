package unnamed;

import java.io.IOException;
import java.util.logging.LogRecord;

/** Writes log records to a log file in a format. */
public class LogWriter {

    private final LogFile file;
    private final LogFormat format;

    public LogWriter(LogFile file, LogFormat format) {
        this.file = file;
        this.format = format;
    }

    /**
     * The record is formatted first and then written in one synchronized call, so its lines stay
     * together in the file.
     */
    public void write(LogRecord record) throws IOException {
        file.write(format.format(record));
    }

    public void close() throws IOException {
        file.close();
    }
}
