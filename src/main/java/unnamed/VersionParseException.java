package unnamed;

/** A version name that is not a version. */
public class VersionParseException extends Exception {

    /**
     * Checked, so callers of Version.parse must handle text that is not a version.
     */
    public VersionParseException(String message) {
        super(message);
    }
}
