/*
 * Keeps one process-wide set of prerendered ring bitmaps and draws through them, building a bitmap
 * only when no entry matches the size, both colors and the thickness.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import java.util.HashSet;
import java.util.Set;

import com.drarovan.graphics.Context;

public class LineBitmapCache
{
   static private LineBitmapCache instance = new LineBitmapCache();
   public static LineBitmapCache getInstance()
   {
      return instance;
   }

   private LineBitmapCache()
   {
      super();
   }


   void drawCached(Context context, double x, double y, double size, Color innerColor,
      Color outerColor, double thickness)
   {
      // Lookup is a linear scan; the assertion below expects fewer than 20 entries when another is
      // added.
      for(final CachedLineBitmap entry : (Set<CachedLineBitmap>)entries)
      {
         if(entry.matches(size, innerColor, outerColor, thickness))
         {
            entry.draw(context,x,y);
            return;
         }
      }
      assert Asserts.check(entries.size()<20);
      final CachedLineBitmap entry =
         new CachedLineBitmap(this,context,size,innerColor,outerColor,thickness);
      entries.add(entry);
      entry.draw(context, x, y);
   }

   private final Set entries = new HashSet();

}
