package com.drarovan.flt.prefs;

/**
 * The state of the audio device the engine last opened, as it reported it.
 */
public class AudioDeviceSettings {
   private final Preferences preferences;

   AudioDeviceSettings(Preferences preferences) {
      this.preferences = preferences;
   }

   /** The device the engine has open; null when it has none. */
   public AudioDeviceConfig getActiveDevice() {
      // A missing, zero or negative rate counts as no open device.
      final double rate = preferences.getDouble("audio.active.sample-rate", 0);
      return rate <= 0 ? null : new AudioDeviceConfig(preferences, rate);
   }
}
