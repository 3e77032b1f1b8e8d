package unnamed;

/** An activation file whose signature does not verify. */
public class ActivationSignatureException extends Exception {

    /**
     * Also raised when no public key is present to verify with.
     */
    public ActivationSignatureException(String message) {
        super(message);
    }

    public ActivationSignatureException(String message, Throwable cause) {
        super(message, cause);
    }
}
