package com.drarovan.flt.prefs;

/**
 * The audio driver the user chose and, within it, the device.
 */
public class DeviceSetting {
   private final Preferences preferences;
   private final String driver;

   DeviceSetting(Preferences preferences, String driver) {
      this.preferences = preferences;
      this.driver = driver;
   }

   /** The chosen device of this driver; null when none is chosen. */
   public DeviceChoice getDevice() {
      // The key holds the driver name, so each driver keeps its own choice. An empty value counts
      // as no choice.
      final String id = preferences.getString("audio.driver." + driver + ".device", "");
      return id.isEmpty() ? null : new DeviceChoice(id);
   }
}
