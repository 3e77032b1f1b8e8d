package unnamed;

/**
 * The curve of a clip's fade in or out.
 */
public enum FadeMode {
   /**
    * Declaration order fixes each constant's ordinal() and values() order.
    */
   LINEAR, EXPONENTIAL, LOGARITHMIC, S_CURVE
}
