package unnamed;

import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * Log messages of a command-line mode. initialize() sends every logger's records to standard
 * error in the log file's format, so that standard output carries only what the mode prints.
 */
public final class LogMessage {

    public static synchronized void initialize() {
        java.util.logging.Logger root = java.util.logging.Logger.getLogger("");
        // Only console handlers are removed, so other root handlers, such as a log sink, keep
        // receiving records.
        for (Handler handler : root.getHandlers()) {
            if (handler instanceof ConsoleHandler) {
                root.removeHandler(handler);
            }
        }
        // ConsoleHandler writes to System.err. Calling initialize again replaces the earlier
        // console handler instead of adding a second one.
        ConsoleHandler console = new ConsoleHandler();
        console.setFormatter(new Formatter() {
            @Override
            public String format(LogRecord record) {
                return LogFormat.DEFAULT.format(record);
            }
        });
        root.addHandler(console);
    }

    private LogMessage() {
    }
}
