/*
 * Hands out colours from a fixed list in round-robin order, and offers three ready-made lists to
 * build it from: a 9-entry accent list, a 26-entry palette, and a 27-entry palette that adds
 * Color.TRANSPARENT to the same 26. A nestable lock saves the position on the first pushLock and
 * restores it on the last matching popLock. Colours drawn while locked therefore do not move the
 * cycle for later callers.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * This class takes a list of colors and implements a colour get-next function.
 */
public class ColorCycler {
   private static Color DARK_GRAY = Color.fromRgb(84, 84, 84);
   private static Color MID_GRAY = Color.fromRgb(122, 122, 122);
   private static Color LIGHT_GRAY = Color.fromRgb(201, 201, 201);
   private static Color SLATE = Color.fromRgb(134, 137, 172);
   private static Color INDIGO = Color.fromRgb(87, 97, 198);
   private static Color PERIWINKLE = Color.fromRgb(132, 138, 224);
   private static Color BROWN = Color.fromRgb(163, 121 ,67);
   private static Color TAN = Color.fromRgb(198, 159, 112);
   private static Color RED = Color.fromRgb(217, 46, 36);
   private static Color ORANGE = Color.fromRgb(255, 87, 6);
   private static Color AMBER = Color.fromRgb(217, 157, 16);
   private static Color OLIVE = Color.fromRgb(115, 152, 20);
   private static Color GREEN = Color.fromRgb(0, 157, 71);
   private static Color CORAL  = Color.fromRgb(236, 97, 87);
   private static Color PEACH  = Color.fromRgb(255, 131, 62);
   private static Color GOLD   = Color.fromRgb(228, 183, 78);
   private static Color LIME   = Color.fromRgb(160, 192, 76);
   private static Color EMERALD= Color.fromRgb(62, 187, 98);
   private static Color TEAL   = Color.fromRgb(0, 166, 148);
   private static Color BLUE   = Color.fromRgb(0, 153, 217);
   private static Color PURPLE = Color.fromRgb(149, 73, 203);
   private static Color PINK   = Color.fromRgb(217, 56, 113);
   private static Color MINT   = Color.fromRgb(67, 210, 185);
   private static Color SKY    = Color.fromRgb(68, 200, 255);
   private static Color LAVENDER    = Color.fromRgb(188, 118, 240);
   private static Color ROSE    = Color.fromRgb(225, 102, 145);

   public static final List ACCENT_COLORS = Arrays.asList(
      PURPLE,
      PINK,
      RED,
      ORANGE,
      AMBER,
      OLIVE,
      GREEN,
      TEAL,
      BLUE
   );

   public static final List BASE_PALETTE = Arrays.asList(
      DARK_GRAY,
      MID_GRAY,
      LIGHT_GRAY,
      SLATE,
      BROWN,
      TAN,
      INDIGO,
      PERIWINKLE,
      PURPLE,
      PINK,
      RED,
      ORANGE,
      AMBER,
      OLIVE,
      GREEN,
      TEAL,
      BLUE,
      LAVENDER,
      ROSE,
      CORAL,
      PEACH,
      GOLD,
      LIME,
      EMERALD,
      MINT,
      SKY
   );

   public static final List EXTENDED_PALETTE = Arrays.asList(
      DARK_GRAY,
      MID_GRAY,
      LIGHT_GRAY,
      SLATE,
      BROWN,
      TAN,
      INDIGO,
      PERIWINKLE,
      PURPLE,
      PINK,
      RED,
      ORANGE,
      AMBER,
      OLIVE,
      GREEN,
      TEAL,
      BLUE,
      LAVENDER,
      ROSE,
      CORAL,
      PEACH,
      GOLD,
      LIME,
      EMERALD,
      MINT,
      SKY,
      Color.TRANSPARENT
   );
   
   /**
    * Create a colour cycler for the specified colours.
    */
   public ColorCycler(final List colors) {
      // These asserts run only when assertions are enabled. Without them, a null list fails with
      // NullPointerException on the first nextColor, and an empty one fails with
      // ArithmeticException from the modulo by zero.
      assert colors != null;
      assert !colors.isEmpty();

      // The list is kept by reference, so later changes to it change what nextColor returns.
      this.colors = colors;
   }

   public int getIndex() {
      return index;
   }

   /**
    * There is no range check here. nextColor needs an index of at least -1, because a lower value
    * leaves a negative remainder and List.get then throws.
    */
   public void setIndex(int index) {
      this.index = index;
   }

   public Color nextColor() {
      // The index advances before the read, so a new cycler returns element 1 first, not element
      // 0. With the 9 accent colours, index 8 becomes 9 % 9 = 0 and returns PURPLE.
      index = (index+1)%colors.size();
      return (Color) colors.get(index);
   }

   public void pushLock() {
      assert lockDepth >= 0;

      // Only the outermost lock saves the index; nested pushes keep the value saved first.
      if(lockDepth == 0)
         savedIndex = index;

      lockDepth++;
      assert isLocked();
   }

   public void popLock() {
      assert isLocked();
      assert lockDepth > 0;

      lockDepth--;
      // The index is restored only when the last lock is popped; -1 marks that no index is saved.
      if(lockDepth == 0) {
         index = savedIndex;
         savedIndex = -1;
      }
   }
   
   public boolean isLocked() {
      return lockDepth > 0;
   }
   
   private int index = 0;
   private int savedIndex = -1;
   private int lockDepth;
   
   private final List colors;
}
