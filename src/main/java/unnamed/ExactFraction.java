/*
 * Holds a ratio of two longs, reduced by their greatest common divisor when it is built, so that
 * equals and hashCode can compare the stored fields directly. The sign of a negative denominator
 * is moved onto the numerator.
 */
package unnamed;

/**
 * A fraction kept in lowest terms with a positive denominator, so equal ratios are equal objects.
 */
public final class ExactFraction implements Fraction {
   private final long numerator;
   private final long denominator;

   public ExactFraction(long numerator, long denominator) {
      if (denominator == 0) {
         throw new ArithmeticException("Denominator is zero");
      }
      long gcd = gcd(Math.abs(numerator), Math.abs(denominator));
      // Negating the divisor flips both signs during the division. For example, 4/-6 has divisor
      // 2, which becomes -2 and gives -2/3.
      if (denominator < 0) {
         gcd = -gcd;
      }
      this.numerator = numerator / gcd;
      this.denominator = denominator / gcd;
   }

   private static long gcd(long a, long b) {
      // This is Euclid's algorithm on non-negative values. For example, 0/5 gives gcd(0,5) =
      // gcd(5,0) = 5, so it stores 0/1.
      return b == 0 ? Math.max(a, 1) : gcd(b, a % b);
   }

   @Override
   public long getNumerator() {
      return numerator;
   }

   @Override
   public long getDenominator() {
      return denominator;
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof ExactFraction && ((ExactFraction) o).numerator == numerator
            && ((ExactFraction) o).denominator == denominator;
   }

   @Override
   public int hashCode() {
      return Long.hashCode(numerator) * 31 + Long.hashCode(denominator);
   }

   @Override
   public String toString() {
      return numerator + "/" + denominator;
   }
}
