package unnamed;

/** Text that does not describe a colour. */
public class ColorParseException extends Exception {

    /**
     * Checked, so every caller of a parse must handle text that is not a colour.
     */
    public ColorParseException(String message) {
        super(message);
    }
}
