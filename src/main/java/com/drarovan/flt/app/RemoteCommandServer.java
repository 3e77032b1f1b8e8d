/*
 * Socket server named remote-command that wraps each accepted client in a RemoteCommandConnection,
 * which starts reading commands at once.
 */
package com.drarovan.flt.app;

import java.io.IOException;
import java.net.Socket;

import unnamed.ClientConnection;
import unnamed.SocketServer;

class RemoteCommandServer extends SocketServer {

   public RemoteCommandServer() {
      super("remote-command", "remote-command");
   }

   @Override
   protected ClientConnection createConnection(final Socket clientSocket) throws IOException {
      return new RemoteCommandConnection(this, clientSocket);
   }

}
