/*
 * Wraps an ExactFraction as a FractionHandle, and getFraction returns that same fraction object.
 */
package unnamed;

/**
 * The handle of an exact fraction.
 */
public final class FractionObject implements FractionHandle {
   private final ExactFraction fraction;

   private FractionObject(ExactFraction fraction) {
      this.fraction = fraction;
   }

   public static FractionObject of(ExactFraction fraction) {
      return new FractionObject(fraction);
   }

   @Override
   public Fraction getFraction() {
      return fraction;
   }
}
