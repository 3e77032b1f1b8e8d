package unnamed;

/**
 * Whether a document is connected to the audio engine.
 */
public enum ConnectionState {
   /**
    * Only two states exist; there is no state for a connection in progress.
    */
   NOT_CONNECTED,
   CONNECTED
}
