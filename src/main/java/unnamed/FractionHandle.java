package unnamed;

/**
 * A fraction value as the model hands it to scripts and views.
 */
public interface FractionHandle {
   /**
    * Gives the exact fraction, not a rounded double.
    */
   Fraction getFraction();
}
