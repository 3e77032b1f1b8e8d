package unnamed;

import com.drarovan.ramona.core.ModuleHost;

import java.net.InetAddress;

/**
 * Where an open document's service (its views and controllers connect to it) is reached: the
 * address it listens on, and whether it was opened for connections.
 */
public class DocumentEndpoint implements ModuleHost {
   private final Project document;
   private InetAddress address;
   private boolean open;

   public DocumentEndpoint(final Project document) {
      this.document = document;
      // Starts on loopback, so a new document is reachable only from this machine until setAddress
      // changes it.
      this.address = getDefaultAddress();
   }

   @Override
   public Project getDocument() {
      return document;
   }

   /** The address of this machine's loopback interface: documents serve the local machine. */
   public InetAddress getDefaultAddress() {
      return InetAddress.getLoopbackAddress();
   }

   public InetAddress getAddress() {
      return address;
   }

   public void setAddress(final InetAddress address) {
      // The address may change only while closed, and this is checked only with assertions on.
      assert !open;
      this.address = address;
   }

   public void open() {
      open = true;
   }

   public void close() {
      open = false;
   }

   public boolean isOpen() {
      return open;
   }
}
