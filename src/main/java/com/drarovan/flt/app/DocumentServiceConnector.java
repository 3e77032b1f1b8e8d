/*
 * Serves one document's module services over sockets and uses the first byte each client sends to
 * pick the connection type. The server id is the document's id. Each instance also takes a slot
 * number from a counter shared by all instances. For each accepted socket, createConnection reads
 * the type byte, builds a controller or view connection and starts it before returning it.
 */
package com.drarovan.flt.app;

import com.drarovan.base.io.BinaryIO;
import com.drarovan.ramona.core.ModuleHost;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ClientConnection;
import unnamed.DocumentHandle;
import unnamed.ModuleServiceServer;
import unnamed.SocketTransport;

public class DocumentServiceConnector extends ModuleServiceServer {

   /**
    * Shared by every instance and atomic, so two connectors built at the same time still get
    * different slots; counting starts at 1.
    */
   private static final AtomicInteger nextSlot = new AtomicInteger(1);

   private final DocumentHandle document;
   /**
    * Taken once per instance when its fields are set up, so the first connector gets 1 and the
    * next gets 2.
    */
   private final int slot = nextSlot.getAndIncrement();

   public DocumentServiceConnector(final DocumentHandle document, final ModuleHost moduleHost) {
      super(document.getDocument().getId(), moduleHost);
      this.document = document;
   }

   /** The document's number from 1 in the order documents were opened; 0 stands for none. */
   public int getSlot() {
      return slot;
   }

   public DocumentHandle getDocument() {
      return document;
   }

   protected ClientConnection openClientConnection(final Socket socket) throws IOException {
      // the first byte tells which kind of client is connecting
      final InputStream stream = socket.getInputStream();
      // read returns -1 at end of stream, which matches no case and ends in the unknown-type
      // branch.
      final int clientType = stream.read();

      final ModuleHost moduleHost = getModuleHost();

      if (clientType == 1) {
         final ProtocolConnection connection = new ControllerConnection(moduleHost, new SocketTransport(this, socket));
         connection.start();
         return connection;
      } else if (clientType == 0) {
         final ViewConnection connection = new ViewConnection(moduleHost, new SocketTransport(this, socket));
         connection.start();
         return connection;
      } else if (clientType == 2) {
         // Type 2 clients send two doubles after the type byte, read here in the order x, y before
         // the transport is built.
         final double x = BinaryIO.readDouble(stream);
         final double y = BinaryIO.readDouble(stream);
         final ViewConnection connection = new ViewConnection(moduleHost, new SocketTransport(this, socket, y, x));
         connection.start();
         return connection;
      } else {
         // The socket is closed before throwing so an unrecognised client is not left open; a
         // failure while closing is ignored, so the caller still gets the IOException below.
         try {
            socket.close();
         } catch (final Exception e) {
         }
         throw new IOException("Unknown client type trying to connect to document service.");
      }

   }

   @Override
   protected ClientConnection createConnection(final Socket clientSocket) throws IOException {
      return openClientConnection(clientSocket);
   }

}
