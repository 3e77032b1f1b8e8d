package unnamed;

import com.drarovan.base.io.BinaryIO;
import com.drarovan.ramona.protocol.Transport;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A protocol transport over a socket the command server handed to one of its services. Messages
 * are BinaryIO strings. When the link ends the service is told that its connection (the receiver)
 * has closed. A view may say where it is shown (x, y) when it connects.
 */
public class SocketTransport implements Transport {

   private final SocketServer server;
   private final Socket socket;
   private final double x;
   private final double y;
   private final OutputStream output;
   private Thread reader;
   private volatile boolean closed;

   public SocketTransport(final SocketServer server, final Socket socket) throws IOException {
      // A connection that gives no position is placed at (0, 0).
      this(server, socket, 0, 0);
   }

   /**
    * Note the order of the parameters: y comes before x.
    */
   public SocketTransport(final SocketServer server, final Socket socket, final double y, final double x) throws IOException {
      this.server = server;
      this.socket = socket;
      this.x = x;
      this.y = y;
      this.output = new BufferedOutputStream(socket.getOutputStream());
   }

   public double getX() {
      return x;
   }

   public double getY() {
      return y;
   }

   @Override
   public void start(final Receiver receiver) {
      // start may be called only once per transport.
      assert reader == null;
      reader = new Thread(() -> read(receiver), server.getThreadName());
      // A daemon thread, so an open link never keeps the program from exiting.
      reader.setDaemon(true);
      reader.start();
   }

   private void read(final Receiver receiver) {
      IOException error = null;
      try {
         final InputStream input = socket.getInputStream();
         // closed is checked only between messages. A blocked read ends when close() closes the
         // socket.
         while (!closed) {
            receiver.received(BinaryIO.readString(input));
         }
      } catch (EOFException e) {
         // the peer ended the link
      } catch (IOException e) {
         // After close(), the read fails because its own socket was closed. That is the normal
         // end, so it is not reported as an error.
         if (!closed) {
            error = e;
         }
      }
      // The socket closes first, then the server drops the connection, and only then does the
      // receiver learn of the end. error is null on a normal end.
      closeSocket();
      if (receiver instanceof ClientConnection) {
         server.connectionClosed((ClientConnection) receiver);
      }
      receiver.ended(error);
   }

   @Override
   public void send(final String message) throws IOException {
      // Locked so that messages sent from different threads never interleave on the stream. Each
      // message is flushed on its own.
      synchronized (output) {
         BinaryIO.writeString(output, message);
         output.flush();
      }
   }

   @Override
   public void close() {
      // Set before the socket closes, so the reader treats the exception that follows as the end
      // of the link.
      closed = true;
      closeSocket();
   }

   private void closeSocket() {
      try {
         socket.close();
      } catch (IOException ignored) {
      }
   }

   @Override
   public void awaitTermination() {
      // With no reader there is nothing to wait for. Called from the reader itself (for example
      // from ended), join would wait on its own thread forever.
      if (reader == null || reader == Thread.currentThread()) {
         return;
      }
      try {
         reader.join();
      } catch (InterruptedException e) {
         // Restores the interrupt flag so the caller can still see it.
         Thread.currentThread().interrupt();
      }
   }
}
