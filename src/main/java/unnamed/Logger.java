package unnamed;

/**
 * A named logger. It writes through java.util.logging under the same name, so the output goes
 * wherever that logging is configured to send it.
 */
public class Logger {

    public static Logger get(String name) {
        return new Logger(java.util.logging.Logger.getLogger(name));
    }

    public static Logger getLogger(String name) {
        return get(name);
    }

    private Logger(java.util.logging.Logger logger) {
        this.logger = logger;
    }

    public void info(String message) {
        logger.info(message);
    }

    public void error(String message) {
        logger.severe(message);
    }

    private final java.util.logging.Logger logger;
}
