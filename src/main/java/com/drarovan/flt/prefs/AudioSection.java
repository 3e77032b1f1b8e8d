package com.drarovan.flt.prefs;

/**
 * The audio section of the preferences: the audio device setting.
 */
public class AudioSection {
   private final Preferences preferences;

   AudioSection(Preferences preferences) {
      this.preferences = preferences;
   }

   /** The device setting; null when the user never chose a driver. */
   public DeviceSetting getDeviceSetting() {
      // A missing or empty driver counts as never chosen.
      final String driver = preferences.getString("audio.driver", "");
      return driver.isEmpty() ? null : new DeviceSetting(preferences, driver);
   }
}
