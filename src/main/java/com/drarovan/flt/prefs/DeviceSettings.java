package com.drarovan.flt.prefs;

import java.util.ArrayList;
import java.util.List;
import unnamed.NoteOutputChannel;

/**
 * The device section of the preferences: the configured audio device and note device
 * ({@link DeviceConfiguration}), each with the outputs it has open. One per Preferences.
 */
public class DeviceSettings {
   private final Preferences preferences;
   /**
    * The output lists live here rather than in a configuration, because configurations are made
    * anew on each call. Preferences keeps this one object, so the lists outlive each
    * configuration.
    */
   private final List<NoteOutputChannel> audioOutputs = new ArrayList<>();
   private final List<NoteOutputChannel> noteOutputs = new ArrayList<>();

   DeviceSettings(Preferences preferences) {
      this.preferences = preferences;
   }

   /** Null when no audio device is configured. */
   public DeviceConfiguration getAudioConfiguration() {
      return configuration("devices.audio.", audioOutputs);
   }

   /** Null when no note device is configured. */
   public DeviceConfiguration getNoteConfiguration() {
      return configuration("devices.note.", noteOutputs);
   }

   private DeviceConfiguration configuration(String prefix, List<NoteOutputChannel> outputs) {
      // The stored device id is checked on every call, so clearing it makes the getter return null
      // from then on.
      return preferences.getString(prefix + "device", "").isEmpty() ? null
            : new DeviceConfiguration(preferences, prefix, outputs);
   }
}
