package unnamed;

/** One client connected to a service of the command server. */
public interface ClientConnection {

    /** Ends the connection; its reader stops. */
    void close();

    /** Waits until the connection's reader has stopped. */
    void awaitTermination();
}
