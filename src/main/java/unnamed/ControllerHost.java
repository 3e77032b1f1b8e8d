package unnamed;

import com.drarovan.flt.prefs.ControllerSettings;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The service controllers reach the application through: the "controller" service of the command
 * server, and a loopback port of its own that the engine is started with and connects its
 * controller link to. Controllers act on the current project, mapped by the controller section of
 * the preferences. Closing ends every connection, then runs the closed callback.
 */
public class ControllerHost extends SocketServer {
   /** The MIDI universal identity request (to every device, all channels). */
   private static final byte[] IDENTITY_REQUEST = {(byte) 0xF0, 0x7E, 0x7F, 0x06, 0x01, (byte) 0xF7};

   private final ControllerSettings settings;
   private final ServerSocket serverSocket;
   private volatile Project project;
   private Runnable onClosed;
   private boolean closed;

   public ControllerHost(ControllerSettings settings) {
      super("controller", "Controller host");
      this.settings = settings;
      try {
         // Port 0 lets the system pick a free port, and getPort reports it. Binding to loopback
         // accepts only local connections. 50 is the backlog of pending connections.
         serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
      // Daemon thread, so the accept loop alone does not keep the JVM running.
      final Thread acceptThread = new Thread(this::acceptLoop, "Controller host");
      acceptThread.setDaemon(true);
      acceptThread.start();
   }

   private void acceptLoop() {
      while (!serverSocket.isClosed()) {
         final Socket socket;
         try {
            socket = serverSocket.accept();
         } catch (IOException e) {
            // accept throws once close() has closed the server socket, which ends the loop.
            break;
         }
         try {
            accept(socket);
         } catch (IOException e) {
            // A link that cannot be set up is closed, and accepting goes on.
            try {
               socket.close();
            } catch (IOException ignored) {
            }
         }
      }
   }

   /** The port the engine connects its controller link to. */
   public int getPort() {
      return serverSocket.getLocalPort();
   }

   @Override
   protected ClientConnection createConnection(Socket clientSocket) throws IOException {
      return new Connection(clientSocket);
   }

   /** The project the controllers act on; null for none. */
   public void setProject(Project project) {
      // volatile so controller threads see a project set from another thread.
      this.project = project;
   }

   public Project getProject() {
      return project;
   }

   /** A closed document is no longer the controllers' project. */
   public void documentClosed(DocumentHandle document) {
      // Identity comparison: only the very document set as project is cleared.
      if (document.getDocument() == project) {
         project = null;
      }
   }

   /** Sends the MIDI identity request to every connected controller and says how many got it. */
   public void probeSysexIdentity(ConsoleOutput out) {
      int sent = 0;
      for (ClientConnection connection : getClients()) {
         // Failed sends are not counted. The link is left open until its reader ends it.
         if (((Connection) connection).send(IDENTITY_REQUEST)) {
            sent++;
         }
      }
      out.println("Sent sysex identity request to " + sent + " controller(s)");
   }

   /** Run once the host has closed; at once when it already has. */
   public void setOnClosed(Runnable onClosed) {
      final boolean run;
      synchronized (this) {
         this.onClosed = onClosed;
         run = closed;
      }
      // The callback runs outside the lock, so it may call back into the host. A callback set
      // after close runs at once on the caller's thread.
      if (run) {
         onClosed.run();
      }
   }

   /** Stops accepting, ends every connection, then runs the closed callback. */
   public void close() {
      try {
         // Closing the server socket first ends the accept loop.
         serverSocket.close();
      } catch (IOException ignored) {
      }
      stop();
      final Runnable callback;
      synchronized (this) {
         // closed is set under the same lock setOnClosed reads, so a given callback runs exactly
         // once, here or in setOnClosed.
         closed = true;
         callback = onClosed;
      }
      if (callback != null) {
         callback.run();
      }
   }

   /** One controller link: what it sends is read until it leaves; requests are written to it. */
   private final class Connection implements ClientConnection {
      private final Socket socket;
      private final Thread reader;

      Connection(Socket socket) throws IOException {
         this.socket = socket;
         final InputStream in = socket.getInputStream();
         // The reader starts with the link, so replies are drained from the moment it is made.
         reader = new Thread(() -> read(in), getThreadName());
         reader.setDaemon(true);
         reader.start();
      }

      private void read(InputStream in) {
         final byte[] buffer = new byte[4096];
         try {
            while (in.read(buffer) >= 0) {
               // Replies are consumed; the link stays open until the controller leaves.
            }
         } catch (IOException e) {
            // A read error ends the link like end of stream.
         }
         // Reached on end of stream or on a read error, and reports the link as closed.
         connectionClosed(this);
      }

      /**
       * Synchronized so two sends on one link do not interleave their bytes. Returns false when
       * the write fails.
       */
      synchronized boolean send(byte[] message) {
         try {
            final OutputStream out = socket.getOutputStream();
            out.write(message);
            out.flush();
            return true;
         } catch (IOException e) {
            return false;
         }
      }

      @Override
      public void close() {
         try {
            // Closing the socket makes the blocked read throw, which ends the reader thread.
            socket.close();
         } catch (IOException ignored) {
         }
      }

      @Override
      public void awaitTermination() {
         try {
            // Waits for the reader to finish; an interrupt ends the wait early.
            reader.join();
         } catch (InterruptedException ignored) {
         }
      }
   }
}
