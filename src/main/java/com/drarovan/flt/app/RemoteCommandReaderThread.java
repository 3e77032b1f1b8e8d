package com.drarovan.flt.app;

/**
 * The thread that reads a remote command connection's lines until it ends.
 */
class RemoteCommandReaderThread extends Thread {

   final RemoteCommandConnection connection;

   RemoteCommandReaderThread(final RemoteCommandConnection connection, final String name) {
      super(name);
      this.connection = connection;
   }

   @Override
   public void run() {
      // The thread ends as soon as readCommands returns.
      connection.readCommands();
   }

}
