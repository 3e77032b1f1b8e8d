/*
 * A java.util.logging handler that passes each loggable record to a LogWriter and reports write
 * and close failures to its ErrorManager instead of throwing them.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.ErrorManager;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/** Where every logger's records end up once Logger.setSink has installed it. */
public class LogSink extends Handler {

    private final LogWriter writer;

    public LogSink(LogWriter writer) {
        this.writer = writer;
    }

    @Override
    public void publish(LogRecord record) {
        // Skips records that the handler's level or filter rejects.
        if (!isLoggable(record)) {
            return;
        }
        try {
            writer.write(record);
        } catch (IOException e) {
            // Reported, not thrown, so a failing log file never breaks the code that logged.
            reportError(null, e, ErrorManager.WRITE_FAILURE);
        }
    }

    /**
     * Nothing to do here: LogWriter writes through LogFile, which flushes on every write.
     */
    @Override
    public void flush() {
    }

    @Override
    public void close() {
        try {
            writer.close();
        } catch (IOException e) {
            reportError(null, e, ErrorManager.CLOSE_FAILURE);
        }
    }
}
