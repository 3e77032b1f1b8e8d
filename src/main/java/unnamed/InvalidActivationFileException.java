package unnamed;

/** An activation file that cannot be read or does not belong to this product. */
public class InvalidActivationFileException extends Exception {

    public InvalidActivationFileException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure, such as a read error, as the cause.
     */
    public InvalidActivationFileException(String message, Throwable cause) {
        super(message, cause);
    }
}
