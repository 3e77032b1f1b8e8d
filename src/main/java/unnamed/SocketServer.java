package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A named service of the command server: the server hands it every socket whose client asked for
 * its name, and it makes one connection per socket.
 */
public abstract class SocketServer {

    private final String name;
    private final String threadName;
    private final List<ClientConnection> connections = new ArrayList<>();

    protected SocketServer(String name, String threadName) {
        this.name = name;
        this.threadName = threadName;
    }

    public String getName() {
        return name;
    }

    public String getThreadName() {
        return threadName;
    }

    protected abstract ClientConnection createConnection(Socket clientSocket) throws IOException;

    /**
     * If createConnection throws, nothing is added to the list.
     */
    void accept(Socket socket) throws IOException {
        // Created under the lock: a connection whose client leaves at once reports its close only
        // after it is in the list.
        synchronized (connections) {
            ClientConnection connection = createConnection(socket);
            connections.add(connection);
        }
    }

    /** Called by a connection when its client has gone. */
    public void connectionClosed(ClientConnection connection) {
        synchronized (connections) {
            connections.remove(connection);
        }
    }

    public List<ClientConnection> getClients() {
        synchronized (connections) {
            // A copy, so callers can iterate over it without holding the lock while connections
            // close.
            return new ArrayList<>(connections);
        }
    }

    /** Closes every connection and waits for their readers to end. */
    public void stop() {
        // Works on a copy, because every closing connection calls connectionClosed and removes
        // itself from the list. Each connection is closed and awaited before the next one.
        for (ClientConnection connection : getClients()) {
            connection.close();
            connection.awaitTermination();
        }
    }
}
