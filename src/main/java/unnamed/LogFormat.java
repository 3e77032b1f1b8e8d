package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.Instant;
import java.util.logging.LogRecord;

/** How a log record becomes a line of the log file. */
public class LogFormat {

    /** "time LEVEL logger: message", then the stack trace of a thrown exception. */
    public static final LogFormat DEFAULT = new LogFormat();

    /**
     * The time is the record's instant in UTC ISO-8601 form. The message is appended as the record
     * holds it, without filling in parameters.
     */
    public String format(LogRecord record) {
        StringBuilder sb = new StringBuilder();
        sb.append(Instant.ofEpochMilli(record.getMillis())).append(' ').append(record.getLevel()).append(' ')
                .append(record.getLoggerName()).append(": ").append(record.getMessage()).append(System.lineSeparator());
        // A thrown exception adds its full stack trace after the line separator.
        if (record.getThrown() != null) {
            StringWriter trace = new StringWriter();
            record.getThrown().printStackTrace(new PrintWriter(trace));
            sb.append(trace);
        }
        return sb.toString();
    }
}
