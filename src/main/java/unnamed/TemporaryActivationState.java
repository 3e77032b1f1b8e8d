package unnamed;

/** State of a temporary (time-limited) activation. */
public enum TemporaryActivationState {
    /**
     * Only stopped and paused are listed; there is no running state.
     */
    STOPPED,
    PAUSED
}
