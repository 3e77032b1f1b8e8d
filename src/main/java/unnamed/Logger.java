package unnamed;

/**
 * A named logger. It writes through java.util.logging under the same name, so the output goes
 * wherever that logging is configured to send it.
 */
public class Logger {

    /**
     * Each call wraps the shared java.util.logging logger of that name, so two Loggers with one
     * name behave alike.
     */
    public static Logger get(String name) {
        return new Logger(java.util.logging.Logger.getLogger(name));
    }

    /** Sends the records of every logger to the sink (the log file), in place of the last one. */
    public static synchronized void setSink(LogSink newSink) {
        java.util.logging.Logger root = java.util.logging.Logger.getLogger("");
        // On the first call there is no earlier sink. Later, the old sink is detached from the
        // root before its file is closed.
        if (sink != null) {
            root.removeHandler(sink);
            sink.close();
        }
        sink = newSink;
        root.addHandler(newSink);
    }

    private static LogSink sink;

    private Logger(java.util.logging.Logger logger) {
        this.logger = logger;
    }

    public void info(String message) {
        logger.info(message);
    }

    public void error(String message) {
        logger.severe(message);
    }

    /**
     * Any object is accepted through String.valueOf, so a null message logs as "null".
     */
    public void warn(Object message) {
        logger.warning(String.valueOf(message));
    }

    public void warn(String message, Throwable t) {
        logger.log(java.util.logging.Level.WARNING, message, t);
    }

    public void log(String message, Throwable t) {
        logger.log(java.util.logging.Level.SEVERE, message, t);
    }

    private final java.util.logging.Logger logger;
}
