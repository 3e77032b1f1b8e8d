package com.drarovan.flt.app;

import com.drarovan.ramona.core.Document;
import com.drarovan.ramona.core.ModuleHost;
import com.drarovan.ramona.protocol.ProtocolVersion;
import com.drarovan.ramona.protocol.Transport;

import java.io.IOException;

import unnamed.ClientConnection;

/**
 * A client's connection to the document of a module host. The client's first message is the
 * version of the protocol it speaks; one of this program's major version gets the document, and
 * is answered with the document's id, any other is hung up on. Once the client has the document,
 * the link's end is reported once: onError when it failed, else onDisconnected. The callbacks
 * (createDocument, onError, onDisconnected) run on the event thread.
 */
public class ProtocolConnection implements ClientConnection, Transport.Receiver {

   private final ModuleHost moduleHost;
   private final Transport transport;
   /** The document handed to the client; null until it has said its protocol version. */
   private Document served;
   /**
    * Set once the link failed or the version was refused. No disconnect is reported after that.
    */
   private boolean failed;

   public ProtocolConnection(final ModuleHost moduleHost, final Transport transport) {
      this.moduleHost = moduleHost;
      this.transport = transport;
   }

   public void start() {
      transport.start(this);
   }

   public ModuleHost getModuleHost() {
      return moduleHost;
   }

   /** The module host's document, which the client works on. */
   public Document getDocument() {
      return moduleHost.getDocument();
   }

   /**
    * Overridable. By default every compatible client gets the host's document, whatever version it
    * named.
    */
   protected Document createDocument(final String protocolVersion) {
      return moduleHost.getDocument();
   }

   /** The link failed or the client spoke an incompatible protocol: the link is closed. */
   protected void onError(final Throwable t) {
      transport.close();
   }

   /** The client has gone. */
   protected void onDisconnected() {
   }

   @Override
   public void received(final String message) {
      // Handled on the event thread, as ended is, so served and failed are only touched there and
      // need no locking.
      Application.getInstance().invokeLater(() -> {
         // Only the first message counts. Later messages, and any after a refusal, are dropped.
         if (served != null || failed) {
            return;
         }
         if (!ProtocolVersion.current().isCompatibleWith(ProtocolVersion.parse(message))) {
            // a client of another protocol never gets the document: it is hung up on
            failed = true;
            transport.close();
            return;
         }
         // served is set before the id is sent, so a failed send is reported through fail as an
         // error of a served client.
         served = createDocument(message);
         try {
            transport.send(served.getId());
         } catch (IOException e) {
            fail(e);
         }
      });
   }

   @Override
   public void ended(final IOException error) {
      Application.getInstance().invokeLater(() -> {
         // An end with an error goes through fail even when nothing was served; then the link is
         // only closed.
         if (error != null) {
            fail(error);
         } else if (served != null && !failed) {
            onDisconnected();
         }
      });
   }

   /** A link that failed is reported once, as an error, and not also as a disconnect. */
   private void fail(final Throwable t) {
      // Before the document was handed out there is nothing to report, so the link is just closed.
      if (served == null) {
         transport.close();
      } else if (!failed) {
         failed = true;
         onError(t);
      }
   }

   @Override
   public void close() {
      transport.close();
   }

   @Override
   public void awaitTermination() {
      transport.awaitTermination();
   }
}
