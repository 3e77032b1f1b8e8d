package com.drarovan.flt.app;

import java.io.IOException;
import java.net.Socket;

import unnamed.ClientConnection;
import unnamed.SocketServer;
import unnamed.SocketTransport;
import unnamed.UserSession;

/**
 * The user session's service on the command server: each client (the engine) that asks for it gets
 * a protocol connection to the session, which keeps the preferences' connected flag in step.
 */
class UserSessionHandler extends SocketServer {

   private final UserSession session;

   UserSessionHandler(final UserSession session) {
      super("user-session", "user-session");
      this.session = session;
   }

   @Override
   protected ClientConnection createConnection(final Socket clientSocket) throws IOException {
      // Each client socket gets its own connection to the one shared session.
      final PrefsAwareConnection connection = new PrefsAwareConnection(session, new SocketTransport(this, clientSocket));
      // The connection is started before the server gets it back.
      connection.start();
      return connection;
   }

}
