package com.drarovan.flt.app;

import com.drarovan.base.io.BinaryIO;
import com.drarovan.ramona.core.ModuleHost;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import unnamed.ClientConnection;
import unnamed.DocumentHandle;
import unnamed.ModuleServiceServer;
import unnamed.ServiceConnection;
import unnamed.SocketTransport;

public class DocumentServiceConnector extends ModuleServiceServer {

   private final DocumentHandle document;

   public DocumentServiceConnector(final DocumentHandle document, final ModuleHost moduleHost) {
      super(document.getModel().getServiceName(), moduleHost);
      this.document = document;
   }

   public DocumentHandle getDocument() {
      return document;
   }

   /**
    * The first byte picks the client: 0 is a view, 1 is a controller, 2 is a view followed by two
    * doubles. Any other value, including -1 at end of stream, closes the socket and throws.
    */
   protected ServiceConnection openClientConnection(final Socket socket) throws IOException {
      // the first byte tells which kind of client is connecting
      final InputStream stream = socket.getInputStream();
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
         // The doubles are read in x, y order but passed to the transport as y, x.
         final double x = BinaryIO.readDouble(stream);
         final double y = BinaryIO.readDouble(stream);
         final ViewConnection connection = new ViewConnection(moduleHost, new SocketTransport(this, socket, y, x));
         connection.start();
         return connection;
      } else {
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
