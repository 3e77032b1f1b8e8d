package unnamed;

/** An activation file not in this program's format; outdated when written in an older one. */
public class ActivationFileFormatException extends Exception {

    private final boolean outdated;

    /**
     * outdated: the file's format number is older than the one read here.
     */
    public ActivationFileFormatException(String message, boolean outdated) {
        super(message);
        this.outdated = outdated;
    }

    public boolean isOutdated() {
        return outdated;
    }
}
