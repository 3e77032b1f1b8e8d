/*
 * Linear scans over a raw list of SlotEntry, each reporting whether any entry refers to the same
 * item by reference and matches a chosen set of flags. The first match returns true. A null list
 * returns false. An element that isn't a SlotEntry throws ClassCastException. create builds
 * entries in the shape these scans expect.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class SlotLookup
{
   public static SlotEntry create(final ItemRef vm, final boolean leftSide, final boolean allowGenerator, final boolean active)
   {
      // allowGenerator becomes the entry's right flag, which is the flag containsSlot compares it
      // against.
      return new SlotEntry(vm, leftSide, allowGenerator, active);
   }

   public static boolean containsSlot(final ItemRef vm, final boolean leftSide, final boolean allowGenerator, final List slots)
   {
      if (slots != null)
      {
         final Iterator iterator = slots.iterator();
         while (iterator.hasNext())
         {
            final SlotEntry aliasSlot = (SlotEntry)iterator.next();
            // Requires item, left flag and right flag to all match; the active flag is not
            // considered.
            if (vm == aliasSlot.getItem() && leftSide == aliasSlot.isLeft() && allowGenerator == aliasSlot.isRight())
            {
               return true;
            }
         }
      }
      return false;
   }

   public static boolean containsActive(final ItemRef vm, final boolean leftSide, final List activeSlots)
   {
      if (activeSlots != null)
      {
         final Iterator iterator = activeSlots.iterator();
         while (iterator.hasNext())
         {
            final SlotEntry aliasSlot = (SlotEntry)iterator.next();
            // Only active entries count, and the right flag is not considered.
            if (vm == aliasSlot.getItem() && leftSide == aliasSlot.isLeft() && aliasSlot.isActive())
            {
               return true;
            }
         }
      }
      return false;
   }

   public static boolean containsSide(final ItemRef vm, final boolean leftSide, final List slots)
   {
      if (slots != null)
      {
         final Iterator iterator = slots.iterator();
         while (iterator.hasNext())
         {
            final SlotEntry aliasSlot = (SlotEntry)iterator.next();
            // Loosest match: item and left flag only.
            if (vm == aliasSlot.getItem() && leftSide == aliasSlot.isLeft())
            {
               return true;
            }
         }
      }
      return false;
   }
}
