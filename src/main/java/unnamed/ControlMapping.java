package unnamed;

/**
 * A document's mapping of a controller slot, by the slot's index.
 */
public class ControlMapping {
   private final int index;

   private ControlMapping(int index) {
      this.index = index;
   }

   /**
    * Every call makes a new mapping, unlike ControlTargets, which shares one target per index.
    */
   public static ControlMapping create(int index) {
      return new ControlMapping(index);
   }

   public int getIndex() {
      return index;
   }
}
