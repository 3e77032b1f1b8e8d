/*
 * Static colour derivations shared by the lane and marker renderers. fadeColor pulls a colour
 * toward a mid-luminance version of its hue and can blend it with the view background. dimColor
 * rebuilds the hue at a low luminance. When their darken flag is set, both finish by mixing 70%
 * toward grayscale. pickColor builds on dimColor, and laneColor, baseFade and highlightFade build
 * on fadeColor, so a change to either base function moves every colour derived from it.
 */
package unnamed;

public class FadeHelper
{
   public static Color fadeColor(final BindingHost view, final Color color, final boolean darken, final boolean useContainerBg)
   {
      // Halves the saturation and fixes luminance at 0.55, then mixes half back to the original; a
      // colour with saturation 0.8 gets a target saturation of 0.4 before that mix.
      float satPre = 0.5f;
      Color fadedColor = Color.fromHsLuminance(color.getHue(), satPre * color.getSaturation(), 0.55f)
         .mix(color, 0.5f);
      if (useContainerBg)
      {
         fadedColor = blendBackground(view, fadedColor);
      }
      if (darken)
      {
         return fadedColor.mix(fadedColor.toGrayscale(), 0.7f);
      }
      return fadedColor;
   }

   public static Color dimColor(
      final BindingHost view,
      final Color color,
      final boolean darken,
      final boolean addLight)
   {
      // Three cases: darken gives saturation factor 0.2 and luminance 0.35; addLight alone gives
      // 0.5 and 0.35; neither flag gives 0.5 and 0.2.
      float satPre = darken ? 0.2f : 0.5f;
      float dimLuma = darken || addLight ? 0.35f : 0.2f;
      Color dimmedColor = Color.fromHsLuminance(color.getHue(), satPre * color.getSaturation(), dimLuma);
      if (darken)
      {
         return dimmedColor.mix(dimmedColor.toGrayscale(), 0.7f);
      }
      return dimmedColor;
   }

   protected static Color blendBackground(final BindingHost view, final Color color)
   {
      // Default weight: the result moves 30% of the way toward the background.
      return blendBackground(view, color, 0.3f);
   }

   protected static Color blendBackground(final BindingHost view, Color color, final float mixFactor)
   {
      // A background swatch, when present, is resolved in the view's context and takes precedence
      // over the view's plain background colour.
      final ColorSwatch bgColorSlot = view.getBackgroundSwatch();
      final Color bgColor;
      if (bgColorSlot != null)
      {
         bgColor = bgColorSlot.resolveColorFromContext(view);
      }
      else
      {
         bgColor = view.getBackgroundColor();
      }
      // Only an opaque background is mixed in; with any other background the colour comes back
      // unchanged.
      if (bgColor.isOpaque())
      {
         color = color.mix(bgColor, mixFactor);
      }
      return color;
   }

   public static Color pickColor(
      final BindingHost shape,
      final Color color,
      final boolean rightSide,
      final boolean sideIsLeft,
      final boolean fadeColor,
      final boolean dimColors)
   {
      // When sideIsLeft is set the result is plain white whatever the other flags; otherwise
      // fadeColor acts as dimColor's darken and dimColors as its addLight.
      return sideIsLeft ? Color.WHITE : dimColor(shape, color, fadeColor, dimColors);
   }

   public static Color shadeColor(final Color color, final boolean lighter, final boolean darker)
   {
      // lighter mixes halfway to white; otherwise the mix is toward black, by 0.5 when darker is
      // set and by 0.7 when it is not.
      return lighter ? color.mix(Color.WHITE, 0.5f) : color.mix(Color.BLACK, darker ? 0.5f : 0.7f);
   }

   public static Color laneColor(
      BindingHost trackLane,
      Color trackColor,
      final boolean rightSide,
      boolean selected,
      final boolean isLeft,
      final boolean sideIsLeft,
      final boolean fadeColor,
      final double factor)
   {
      if (sideIsLeft)
      {
         return Color.BLACK;
      }
      // fadeColor acts as darken and isLeft as useContainerBg; the white mix is 0.5 × factor, so
      // factor 1.0 gives 0.5 and factor 0.4 gives 0.2.
      return FadeHelper.fadeColor(trackLane, trackColor, fadeColor, isLeft).mix(Color.WHITE, (float)(0.5 * factor));
   }

   /**
    * A region's colour: as it is while active, else faded toward the view's background (and grayed
    * when dimmed).
    */
   public static Color baseFade(final BindingHost view, final Color color, final boolean active, final boolean dimmed)
   {
      return active ? color : fadeColor(view, color, dimmed, true);
   }

   /**
    * A region's highlight: its base fade lightened by 0.2 toward white.
    */
   public static Color highlightFade(final BindingHost view, final Color color, final boolean active, final boolean dimmed)
   {
      return baseFade(view, color, active, dimmed).mix(Color.WHITE, 0.2f);
   }
}
