package com.drarovan.ramona.protocol;

import java.io.IOException;

/**
 * The link a protocol connection talks over: messages are strings, each delivered whole and in
 * order to the receiver, on a thread of the transport.
 */
public interface Transport {

   /** Starts delivering the peer's messages to the receiver. */
   void start(Receiver receiver);

   void send(String message) throws IOException;

   /** Ends the link; the receiver is told it ended. */
   void close();

   /** Waits until the transport's reader has stopped. */
   void awaitTermination();

   /**
    * Both methods are called on the transport's thread, not the caller's, so any state they share
    * with other threads needs guarding.
    */
   interface Receiver {

      void received(String message);

      /** Told once, last: error is null when the peer ended the link or it was closed here. */
      void ended(IOException error);
   }
}
