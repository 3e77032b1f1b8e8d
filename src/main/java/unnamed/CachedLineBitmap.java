/*
 * Renders a filled ring once into an ARGB bitmap and then stamps that bitmap wherever it is drawn.
 * The owning cache calls matches to reuse an entry with the same radius, colors and thickness
 * before building a new one.
 */
package unnamed;

import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.PixelFormat;

class CachedLineBitmap
{
   final double size;
   final Color innerColor;
   final Color outerColor;
   private final double halfSize;
   Bitmap bitmap;
   final LineBitmapCache owner;
   private final double thickness;

   CachedLineBitmap(LineBitmapCache owner, Context context, double size,
      Color innerColor, Color outerColor, double thickness)
   {
      super();
      this.owner = owner;
      this.size = size;
      this.innerColor = innerColor;
      this.outerColor = outerColor;
      // Half the bitmap side, rounded up so the circle fits: a size of 4.5 gives 5, a 10 by 10
      // bitmap and a center at (5, 5).
      this.halfSize = Math.ceil(this.size);
      this.thickness = thickness;
      bitmap = renderBitmap(context);
   }

   private Bitmap renderBitmap(Context context)
   {
      final double sizeInt= Math.ceil(halfSize);
      final int width = (int)(sizeInt * 2.);
      final int height = width;
      final Bitmap b = context.createBitmap(width, height, PixelFormat.ARGB32);
      final Context ctx = b.createContext();
      final double x = halfSize;
      final double y = halfSize;
      ctx.circle(x,y,size);
      ctx.setColor(outerColor);
      // The outer disc is filled first and the inner disc painted over it, leaving a ring of width
      // thickness in outerColor.
      ctx.fill();
      ctx.circle(x,y,size - thickness);
      ctx.setColor(innerColor);
      ctx.fill();
      ctx.dispose();
      return b;
   }

   public void draw(Context context, double x, double y)
   {
      context.drawBitmap(bitmap,Math.floor(x) - halfSize, Math.floor(y) - halfSize);
   }

   public boolean matches(double size, Color innerColor,
      Color outerColor, double thickness)
   {
      return this.size==size &&
         this.innerColor.sameAs(innerColor) &&
         this.outerColor.sameAs(outerColor) &&
         this.thickness==thickness;
   }

}
