package unnamed;

import com.drarovan.base.io.BinaryIO;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The program's TCP server on the loopback interface. A client first sends the name of the
 * service it wants (a string as BinaryIO writes it); the socket is then handed to the service of
 * that name, and a socket asking for an unknown service is closed.
 */
public class CommandServer {

    private final ServerSocket serverSocket;
    private final Map<String, SocketServer> services = new LinkedHashMap<>();
    private final Thread acceptThread;

    /** Binds the port at once; an IOException means it is taken. */
    public CommandServer(int port) throws IOException {
        // Backlog 50, bound to loopback only, so only local clients can connect.
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        acceptThread = new Thread(this::acceptLoop, "Command server");
        // A daemon thread, so it never keeps the JVM alive.
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void addHandler(SocketServer service) {
        synchronized (services) {
            // A service with the same name replaces the earlier one, which is not stopped.
            services.put(service.getName(), service);
        }
    }

    /** A per-document service; same as addHandler. */
    public void register(SocketServer service) {
        addHandler(service);
    }

    public void unregister(SocketServer service) {
        synchronized (services) {
            // Removes the entry only if the name still maps to this service, so a newer service of
            // the same name stays registered. The service is stopped either way.
            services.remove(service.getName(), service);
        }
        service.stop();
    }

    public List<SocketServer> getConnectors() {
        synchronized (services) {
            // Returns a copy, so callers iterate without holding the lock.
            return new ArrayList<>(services.values());
        }
    }

    /** The connections of every service. */
    public List<ClientConnection> getClients() {
        List<ClientConnection> clients = new ArrayList<>();
        for (SocketServer service : getConnectors()) {
            clients.addAll(service.getClients());
        }
        return clients;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            final Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                // accept fails once stop closes the socket, which ends the loop.
                break;
            }
            // The name is read on its own thread so a slow client never holds up accepting others.
            Thread handshake = new Thread(() -> route(socket), "Command server handshake");
            handshake.setDaemon(true);
            handshake.start();
        }
    }

    private void route(Socket socket) {
        try {
            String name = BinaryIO.readString(socket.getInputStream());
            SocketServer service;
            synchronized (services) {
                service = services.get(name);
            }
            if (service == null) {
                throw new IOException("No service " + name);
            }
            // The service owns the socket from here; an IOException from its accept also closes
            // it.
            service.accept(socket);
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Stops accepting and ends every connection. */
    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        // Stopping leaves the services in the map.
        for (SocketServer service : getConnectors()) {
            service.stop();
        }
    }
}
