package com.drarovan.flt.app;

import com.drarovan.ramona.core.ModuleHost;
import com.drarovan.ramona.protocol.Transport;

/**
 * A controller's connection to the document's service.
 */
public class ControllerConnection extends ProtocolConnection {

   /**
    * Adds nothing to ProtocolConnection; the subtype only marks the connection as a controller's.
    */
   public ControllerConnection(final ModuleHost moduleHost, final Transport transport) {
      super(moduleHost, transport);
   }
}
