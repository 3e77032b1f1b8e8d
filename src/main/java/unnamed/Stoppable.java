package unnamed;

/** A binding told when the transport starts. */
public interface Stoppable {
    /**
     * Called each time the transport starts. The interface has no call for stopping.
     */
    void onTransportStarting();
}
