package unnamed;

/** The sample format recordings are written in (the recording preference). */
public enum SampleFormat
{
    /**
     * Reordering these constants changes ordinal() and the order values() returns.
     */
    INT16,
    INT24,
    FLOAT32
}
