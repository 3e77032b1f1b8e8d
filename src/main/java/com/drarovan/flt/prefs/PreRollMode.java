package com.drarovan.flt.prefs;

import com.drarovan.ramona.core.EnumItem;

import java.util.Locale;

/**
 * How many bars the transport plays before the record position when recording starts.
 */
public enum PreRollMode implements EnumItem {
   NONE, ONE_BAR, TWO_BARS, FOUR_BARS;

   /** "none", "one_bar", ...: the names scripts use. */
   @Override
   public String getName() {
      // Lower-cased under Locale.ROOT so the names are the same in every locale; under a Turkish
      // locale "I" would become a dotless i.
      return name().toLowerCase(Locale.ROOT);
   }

   /** The mode of that name (case ignored), or null for a name that is none of them. */
   public static PreRollMode fromString(String name) {
      for (PreRollMode mode : values()) {
         // A null name gives null, since equalsIgnoreCase(null) is false.
         if (mode.name().equalsIgnoreCase(name)) {
            return mode;
         }
      }
      return null;
   }
}
