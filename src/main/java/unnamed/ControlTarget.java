package unnamed;

/**
 * What a mapped control drives: the controller slot with this index.
 */
public class ControlTarget {
   private final int index;

   /**
    * Package-private, so targets come from ControlTargets.forIndex, one per index.
    */
   ControlTarget(int index) {
      this.index = index;
   }

   public int getIndex() {
      return index;
   }
}
