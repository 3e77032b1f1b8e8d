package unnamed;

import com.drarovan.ramona.core.ModuleHost;

/**
 * A command-server service that serves one module host: each client that asks for the service by
 * its name gets a protocol connection to the host's document.
 */
public abstract class ModuleServiceServer extends SocketServer {

   private final ModuleHost moduleHost;

   protected ModuleServiceServer(final String name, final ModuleHost moduleHost) {
      // The same name is passed for both of SocketServer's name arguments.
      super(name, name);
      this.moduleHost = moduleHost;
   }

   public ModuleHost getModuleHost() {
      return moduleHost;
   }
}
