package unnamed;

import com.drarovan.flt.document.core.master.device.ControllerDocument;
import java.util.HashMap;
import java.util.Map;

/**
 * The controller set-ups in use, one per controller model (by the model's key); saving a
 * controller's mapping replaces the set-up of its model.
 */
public final class ControllerConfigRegistry {
   private static final ControllerConfigRegistry INSTANCE = new ControllerConfigRegistry();

   private final Map<String, ControllerDocument> configs = new HashMap<>();

   private ControllerConfigRegistry() {
   }

   public static ControllerConfigRegistry getInstance() {
      return INSTANCE;
   }

   /**
    * Synchronized so concurrent updates do not corrupt the map.
    */
   public synchronized void update(ControllerDocument document) {
      // Keyed by the model key, so a later document for the same model replaces the earlier one.
      // Nothing here removes entries.
      configs.put(document.getDevice().getModel().getKey(), document);
   }
}
