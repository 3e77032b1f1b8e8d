package unnamed;

/**
 * A ratio of two whole numbers, e.g. a note length as a fraction of a whole note.
 */
public interface Fraction {
   long getNumerator();

   /**
    * Nothing here rules out a zero denominator; check it before dividing.
    */
   long getDenominator();
}
