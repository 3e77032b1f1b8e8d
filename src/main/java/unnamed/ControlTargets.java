package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The control targets, one per controller slot index, so controls mapped onto the same slot share
 * their target.
 */
public final class ControlTargets {
   private static final Map<Integer, ControlTarget> TARGETS = new HashMap<>();

   private ControlTargets() {
   }

   public static synchronized ControlTarget forIndex(int index) {
      // HashMap has no locking of its own, hence synchronized. An index always yields the same
      // target, which is never dropped.
      return TARGETS.computeIfAbsent(index, ControlTarget::new);
   }
}
