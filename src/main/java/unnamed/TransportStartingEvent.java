/*
 * Defines a function named "transport_starting" that, when executed, tells its target that
 * transport is starting. It uses the registry's model class and the default descriptor.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import java.util.List;

public class TransportStartingEvent extends BaseFunction {
   protected void prepare() {
   }

   public TransportStartingEvent() {
      super("transport_starting", 5808);
   }

   @Override
   public ModelClass getFactory() {
      return ServiceRegistry.getModelClass();
   }

   @Override
   public Descriptor getDescriptor() {
      return Descriptors.defaultDescriptor();
   }

   @Override
   public Object execute(CoreBinding target, List arguments) {
      // Arguments are ignored and null is returned. The target must implement Stoppable, or the
      // cast throws ClassCastException.
      assert Asserts.check(target != null);

      ((Stoppable)target).onTransportStarting();
      return null;
   }
}
