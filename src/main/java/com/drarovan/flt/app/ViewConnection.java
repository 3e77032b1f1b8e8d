package com.drarovan.flt.app;

import com.drarovan.ramona.core.ModuleHost;
import com.drarovan.ramona.protocol.Transport;

/**
 * A document view's connection to the document's service.
 */
public class ViewConnection extends ProtocolConnection {

   public ViewConnection(final ModuleHost moduleHost, final Transport transport) {
      // Only hands the host and transport to ProtocolConnection.
      super(moduleHost, transport);
   }
}
