/*
 * Builds named theme colors in four styles and resolves each one to a concrete Color. Every swatch
 * comes from a static factory that runs initColor, sets any reference swatch, then calls finish
 * and asserts validity, so construction always follows that order. resolveColorFromContext reads
 * the background from a BindingHost only for styles that can depend on it and passes it to
 * resolveColor. resolveColor recurses through reference swatches for relative-to-color chains. The
 * shared constants at the bottom are built through the same factories.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;

public class ColorSwatch extends ColorBase implements ThemeElement
{
   public static ColorSwatch createAbsolute (String name, Color color)
   {
      final ColorSwatch result = new ColorSwatch();
      result.initColor(name, ColorStyle.ABSOLUTE, color, 0, 0, 0);
      result.finish();
      assert Asserts.check(result.isValid());
      return result;
   }
   public static ColorSwatch createBlended (String name, Color color)
   {
      final ColorSwatch result = new ColorSwatch();
      result.initColor(name, ColorStyle.BLENDED_ON_BACKGROUND, color, 0, 0, 0);
      result.finish();
      assert Asserts.check(result.isValid());
      return result;
   }
   public static ColorSwatch createRelativeToColor (String name,
                                                    ColorSwatch background,
                                                    float hueOffset,
                                                    float saturationOffset,
                                                    float valueOffset)
   {
      final ColorSwatch result = new ColorSwatch();
      result.initColor(name, ColorStyle.RELATIVE_TO_COLOR, Color.TRANSPARENT,
                       hueOffset, saturationOffset, valueOffset);
      // The reference is assigned after initColor but before finish, so finish and the validity
      // assertion run on a swatch whose reference is already set.
      result.referenceColor = background;
      result.finish();
      assert Asserts.check(result.isValid());
      return result;
   }
   public static ColorSwatch createRelativeToBackground (String name,
                                                         float hueOffset,
                                                         float saturationOffset,
                                                         float valueOffset)
   {
      final ColorSwatch result = new ColorSwatch();
      result.initColor(name, ColorStyle.RELATIVE_TO_BACKGROUND, Color.TRANSPARENT,
                       hueOffset, saturationOffset, valueOffset);
      result.finish();
      assert Asserts.check(result.isValid());
      return result;
   }
   /**
    * Use the static factory methods instead
    */
   protected ColorSwatch ()
   {
   }
   /**
    * Names the swatch first, then stores style, base color and HSV offsets together through
    * setStyleAndColor. The null checks run only when assertions are enabled. The relative
    * factories pass Color.TRANSPARENT because resolveColor never reads the absolute color for
    * relative styles.
    */
   protected final void initColor (String name, ColorStyle style,
                                   Color absoluteColor, float hueOffset,
                                   float saturationOffset, float valueOffset)
   {
      super.setName(name);
      assert Asserts.check(style != null);
      assert Asserts.check(absoluteColor != null);
      setStyleAndColor(style, absoluteColor, hueOffset, saturationOffset, valueOffset);
   }
   @Override
   public String toString()
   {
      return describe();
   }
   public Color resolveColorFromContext(BindingHost context)
   {
      // Stays null for ABSOLUTE, so the context is never consulted for it. RELATIVE_TO_COLOR still
      // fetches the background because its reference chain may end in a background-dependent
      // swatch.
      Color background = null;
      switch (getColorStyle())
      {
      case BLENDED_ON_BACKGROUND:
      case RELATIVE_TO_BACKGROUND:
      case RELATIVE_TO_COLOR:
         background = context.getBackgroundColor();
      default:;
      }
      return resolveColor(background);
   }
   /**
    * Each style takes its own path, and any style not matched below reaches the
    * IllegalStateException. For example, createRelativeToColor("x", white, 0, 0, -0.5f) resolves
    * white through the ABSOLUTE case to Color.WHITE and returns Color.WHITE.shiftHsv(0, 0, -0.5f).
    * An ABSOLUTE swatch ignores background, so null is accepted there.
    */
   public Color resolveColor(Color background)
   {
      switch (getColorStyle())
      {
         case RELATIVE_TO_COLOR:
         {
            ColorSwatch referenceColor = getReferenceColor();
            // Recursion follows the reference chain with the same background until it reaches a
            // swatch of another style. A chain that loops back on itself never reaches such a
            // swatch and keeps recursing.
            final Color base = referenceColor.resolveColor(background);
            return base.shiftHsv(getHueOffset(),getSaturationOffset(), getValueOffset());
         }
         case RELATIVE_TO_BACKGROUND:
         {
            // Callers must supply a background for this style, and resolveColorFromContext does so
            // from the context. With assertions off, a null background fails at shiftHsv instead.
            assert Asserts.check(background != null);
            return background.shiftHsv(getHueOffset(), getSaturationOffset(), getValueOffset());
         }
         case BLENDED_ON_BACKGROUND:
         {
            assert Asserts.check(background != null);
            return getAbsoluteColor().blendOver(background);
         }
         case ABSOLUTE:
         {
            return getAbsoluteColor();
         }
      }
      throw new IllegalStateException("Unimplemented ColorStyle mode: " + getColorStyle());
   }
   @Override
   public void setColorStyle(ColorStyle colorStyle)
   {
      // For these two styles the link defaults to the transparent constant when no reference
      // swatch is set. Every other style has its link cleared. The link is adjusted before the
      // superclass records the new style.
      if(colorStyle == ColorStyle.RELATIVE_TO_COLOR || colorStyle == ColorStyle.BLENDED_ON_BACKGROUND )
      {
         if(referenceColor == null )
            this.setColorLink((ColorLink) transparent );
      }
      else
      {
         this.setColorLink((ColorLink) null);
         
      }
      super.setColorStyle(colorStyle);
   }

   //<editor-fold defaultstate="collapsed" desc="Constants">
   public final static ColorSwatch transparent = createAbsolute("Transparent", Color.TRANSPARENT);
   /**
    * Blended color, intentionally transparent.
    */
   public final static ColorSwatch imageSource = createBlended("Image Source", Color.TRANSPARENT);
   /**
    * Static constants initialize in declaration order, so transparent, declared first, already
    * exists when the constants below are created.
    */
   public final static ColorSwatch white = createAbsolute("White", Color.WHITE);

   public final static ColorSwatch black = createAbsolute("Black", Color.BLACK);


   /**
    * This color means relative to background with zero offset.
    */
   public final static ColorSwatch sameAsBackground = createRelativeToBackground("Same as background", 0, 0, 0);
   //</editor-fold>
}
