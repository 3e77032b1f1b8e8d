package unnamed;

/** The activation checker could not be set up. */
public class ActivationInitException extends Exception {

    public ActivationInitException(String message) {
        super(message);
    }

    /**
     * Keeps the cause, e.g. the key resource's read or parse failure.
     */
    public ActivationInitException(String message, Throwable cause) {
        super(message, cause);
    }
}
