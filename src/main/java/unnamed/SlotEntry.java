/*
 * Immutable pairing of an item with left, right and active flags, used by SlotLookup as a list
 * entry to match against.
 */
package unnamed;

public class SlotEntry
{
   public SlotEntry(final ItemRef vm, final boolean left, final boolean right,
      final boolean active)
   {
      super();
      // SlotLookup compares this item by reference, not by equals.
      this.item = vm;
      this.left = left;
      this.right = right;
      this.active = active;
   }

   public ItemRef getItem()
   {
      return this.item;
   }

   public boolean isLeft()
   {
      return this.left;
   }

   public boolean isRight()
   {
      return this.right;
   }

   public boolean isActive()
   {
      return this.active;
   }

   private final ItemRef item;
   private final boolean left;
   private final boolean right;
   private final boolean active;
}
