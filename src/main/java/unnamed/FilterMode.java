package unnamed;

/**
 * The response of a sampler's or clip's filter.
 */
public enum FilterMode {
   /**
    * Declaration order fixes each constant's ordinal() and values() order.
    */
   LOW_PASS, BAND_PASS, HIGH_PASS, NOTCH
}
