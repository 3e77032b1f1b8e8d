package com.drarovan.flt.prefs;

/**
 * How many bars the transport plays before the record position when recording starts.
 */
public enum PreRollMode {
   NONE, ONE_BAR, TWO_BARS, FOUR_BARS;

   /** The mode of that name (case ignored), or null for a name that is none of them. */
   public static PreRollMode fromString(String name) {
      for (PreRollMode mode : values()) {
         if (mode.name().equalsIgnoreCase(name)) {
            return mode;
         }
      }
      return null;
   }
}
