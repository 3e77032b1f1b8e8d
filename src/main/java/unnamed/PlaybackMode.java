package unnamed;

/** How a multisample zone plays its sample: looped between its loop points, or once. */
public enum PlaybackMode
{
    LOOP,
    /**
     * Plays the sample once, without looping.
     */
    STANDARD
}
