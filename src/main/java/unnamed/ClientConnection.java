package unnamed;

import java.util.Collections;
import java.util.List;

/** One client connected to a service of the command server. */
public interface ClientConnection {

    /** Ends the connection; its reader stops. */
    void close();

    /** Waits until the connection's reader has stopped. */
    void awaitTermination();

    /** The listeners told about this connection's events; a connection that tells none has none. */
    default List getListeners() {
        // The empty list is shared and unmodifiable, so a connection that tells listeners must
        // override this.
        return Collections.emptyList();
    }
}
