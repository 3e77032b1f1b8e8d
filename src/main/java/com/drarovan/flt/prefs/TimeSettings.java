package com.drarovan.flt.prefs;

/**
 * The time display section of the preferences: how beat times are shown in editors
 * ("time.beat-format", e.g. "bars.beats.sixteenths.ticks").
 */
public class TimeSettings {
   private final Preferences preferences;

   TimeSettings(Preferences preferences) {
      this.preferences = preferences;
   }

   public String getBeatTimeFormat() {
      // The default is the format the class names. An unset key reads as that default.
      return preferences.getString("time.beat-format", "bars.beats.sixteenths.ticks");
   }
}
