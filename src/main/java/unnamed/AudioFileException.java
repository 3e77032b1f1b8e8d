package unnamed;

/** An audio file that cannot be decoded. */
public class AudioFileException extends Exception {

    public AudioFileException(Throwable cause) {
        // The decoder's exception is kept as the cause.
        super(cause);
    }
}
