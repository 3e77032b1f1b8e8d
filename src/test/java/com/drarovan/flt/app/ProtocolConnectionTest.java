/*
 * Runs a CommandServer carrying a ModuleServiceServer for a new project, then opens two clients
 * from a thread started inside a running Application. The first is a raw socket that asks for
 * protocol "1.4"; the second is Project.connect from another instance. The overridden
 * createConnection logs the byte each client sends after the service name, then wraps the socket
 * in a ViewConnection that logs errors and disconnects. The client thread waits until something is
 * logged and the service has no clients, then quits the application. After that, the test checks
 * the returned id, the exact event list and the empty client list.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.io.BinaryIO;
import com.drarovan.ramona.protocol.Transport;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.jupiter.api.Test;
import unnamed.ClientConnection;
import unnamed.CommandServer;
import unnamed.ModuleServiceServer;
import unnamed.Project;
import unnamed.SocketTransport;

class ProtocolConnectionTest {

    /**
     * A view that names the document's service and a compatible protocol version gets the
     * document's id (another instance opening the remote document: Project.connect); one of another major version is hung up on without getting it, and a client
     * that leaves is reported disconnected once and dropped from the service.
     */
    @Test
    void servesDocumentToCompatibleClients() throws Exception {
        // Events are added from server threads and read from this thread after run returns, hence
        // a concurrent list.
        List<String> events = new CopyOnWriteArrayList<>();
        Project project = Project.createNew("me");
        // Port 0 lets the system choose a free port, which the clients read back through getPort.
        CommandServer server = new CommandServer(0);
        ModuleServiceServer service = new ModuleServiceServer(project.getId(), project.getEndpoint()) {
            @Override
            protected ClientConnection createConnection(Socket socket) throws IOException {
                // Reads the client-type byte that connect() writes as 0; both clients are expected
                // to send 0, giving two identical entries.
                events.add("client type " + socket.getInputStream().read());
                ViewConnection connection = new ViewConnection(getModuleHost(), new SocketTransport(this, socket)) {
                    @Override
                    protected void onError(Throwable t) {
                        events.add("error " + t.getMessage());
                        super.onError(t);
                    }

                    @Override
                    protected void onDisconnected() {
                        // Records whether the connection was attached to this project; the
                        // expected entry is "disconnected true".
                        events.add("disconnected " + (getDocument() == project));
                    }
                };
                connection.start();
                return connection;
            }
        };
        server.register(service);
        // A one-element array lets the client thread hand its result back to the test thread.
        String[] reply = new String[1];
        Application.setUpPlatform();
        Application app = new Application(new String[0]) {
            @Override
            public File getAppDataDir() {
                return new File("target");
            }

            @Override
            protected void start() {
                new Thread(() -> {
                    // The old-version socket stays open while the compatible client connects. Only
                    // afterwards is its stream read, which must hit end of stream because the
                    // server hung up without sending the id.
                    try (Socket old = connect(server, project.getId(), "1.4")) {
                        Project remote = Project.connect(InetAddress.getLoopbackAddress().getHostAddress(), server.getPort(), project.getId(), "you", "");
                        reply[0] = remote.getRemoteId();
                        assertThrows(EOFException.class, () -> BinaryIO.readString(old.getInputStream()));
                        remote.dispose();
                    } catch (IOException e) {
                        reply[0] = e.toString();
                    }
                    // Polls every 10 ms for at most 500 rounds, about five seconds, until at least
                    // one event exists and every client has left. Then it queues quit on the
                    // application thread.
                    for (int i = 0; i < 500 && (events.isEmpty() || !service.getClients().isEmpty()); i++) {
                        try { Thread.sleep(10); } catch (InterruptedException e) { break; }
                    }
                    invokeLater(this::quit);
                }).start();
            }
        };
        app.run();
        server.stop();
        assertEquals(project.getId(), reply[0]);
        // Both clients announced type 0, but a disconnect is reported once, for the client that
        // was attached to the project.
        assertEquals(List.of("client type 0", "client type 0", "disconnected true"), events);
        assertEquals(0, service.getClients().size());
    }

    /**
     * Writes the service name, a 0 client-type byte and the version string, without reading any
     * reply; the caller owns the socket and must close it.
     */
    private static Socket connect(CommandServer server, String service, String version) throws IOException {
        Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getPort());
        BinaryIO.writeString(socket.getOutputStream(), service);
        socket.getOutputStream().write(0);
        BinaryIO.writeString(socket.getOutputStream(), version);
        return socket;
    }
}
