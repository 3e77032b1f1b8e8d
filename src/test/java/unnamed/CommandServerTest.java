/*
 * Tests that CommandServer hands each loopback client to the handler named by the first string it
 * sends. The handler's connection reads the rest of the stream as text lines on its own thread and
 * feeds them to a queue. Its close and awaitTermination let the server shut the connection and
 * wait for it. A second client naming an unknown service must see the server hang up.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.io.BinaryIO;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class CommandServerTest {

    /** Routes a loopback client to the service it names; an unknown name is hung up on. */
    @Test
    void routesClientsByServiceName() throws Exception {
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which getPort reports.
        CommandServer server = new CommandServer(0);
        server.addHandler(new SocketServer("remote-command", "remote-command") {
            @Override
            protected ClientConnection createConnection(Socket socket) {
                // Reading on a separate thread lets createConnection return without waiting for
                // client data.
                Thread reader = new Thread(() -> {
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                        for (String line; (line = in.readLine()) != null; ) {
                            // A blocking queue carries lines from the reader thread to the test
                            // thread, which waits with poll and a timeout.
                            lines.add(line);
                        }
                    } catch (Exception ignored) {
                    }
                });
                reader.start();
                return new ClientConnection() {
                    public void close() {
                        // Closing the socket ends the reader's readLine with an exception, which
                        // is ignored, so awaitTermination's join can return.
                        try { socket.close(); } catch (Exception ignored) { }
                    }
                    public void awaitTermination() {
                        try { reader.join(); } catch (InterruptedException ignored) { }
                    }
                };
            }
        });
        try (Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getPort());
             Socket stranger = new Socket(InetAddress.getLoopbackAddress(), server.getPort())) {
            OutputStream out = client.getOutputStream();
            // The service name goes first in BinaryIO's string encoding; the bytes after it reach
            // the handler's socket as plain text lines.
            BinaryIO.writeString(out, "remote-command");
            out.write("open /tmp/song.flt\nquit\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
            assertEquals("open /tmp/song.flt", lines.poll(5, TimeUnit.SECONDS));
            assertEquals("quit", lines.poll(5, TimeUnit.SECONDS));
            // the connection is listed once createConnection has returned, which may be after its first lines
            for (int i = 0; i < 500 && server.getClients().isEmpty(); i++) {
                Thread.sleep(10);
            }
            assertEquals(1, server.getClients().size());

            BinaryIO.writeString(stranger.getOutputStream(), "no-such-service");
            // With a 5000 ms read timeout, a server that never hangs up makes read throw instead
            // of hanging the test.
            stranger.setSoTimeout(5000);
            // -1 means end of stream: the server closed the connection of the unknown service.
            assertEquals(-1, stranger.getInputStream().read());
        } finally {
            // Stopping in finally shuts the server down even when an assertion fails.
            server.stop();
        }
    }
}
