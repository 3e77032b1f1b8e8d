/*
 * Reads newline-separated UTF-8 commands from a client socket on its own thread and queues each
 * one as a RemoteCommandTask on the application. Reading stops at end of stream, on a read error
 * or once close has set the closed flag. After that the server is told that the connection ended.
 */
package com.drarovan.flt.app;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

import unnamed.ClientConnection;

class RemoteCommandConnection implements ClientConnection {

   private BufferedReader reader;
   private final RemoteCommandServer server;
   private final Socket socket;
   private boolean closed;
   private final Thread readerThread;

   public RemoteCommandConnection(final RemoteCommandServer server, final Socket socket)
      throws IOException
   {
      this.server = server;
      this.socket = socket;
      reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF8"));
      readerThread = new RemoteCommandReaderThread(this, "Remote command reader");
      // The reader thread starts inside the constructor, so commands can arrive before the server
      // has the returned connection.
      readerThread.start();
   }

   protected void readCommands() {
      while (!closed) {
         String command = null;
         try {
            command = reader.readLine();
         } catch (IOException e) {
        	 command = null;
         }
         if (command == null)
            break;
         FloatMainApplication.instance().invokeLater(new RemoteCommandTask(this, command));
      }

      server.connectionClosed(this);
   }

   @Override
   public void close() {
      // Closing the socket also makes a blocked readLine end, which lets the loop exit.
      closed = true;
      try {
         socket.close();
      } catch (IOException toDiscard) {
      }
   }

   /**
    * Waits for the reader thread to finish; an interrupt ends the wait early without rethrowing.
    */
   @Override
   public void awaitTermination() {
      try {
         readerThread.join();
      } catch (InterruptedException toDiscard) {
      }
   }
}
