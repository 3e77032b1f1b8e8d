package com.drarovan.flt.prefs;

import unnamed.BooleanValue;
import unnamed.StateValue;

/**
 * The transport settings of the preferences as observable values (controller scripts bind to
 * them); each change is written to the preferences. One per Preferences, so every observer sees
 * the same values.
 */
public class TransportPreferences {
   private final Preferences preferences;
   private final BooleanValue metronomeAudibleDuringPreRoll;
   private final StateValue<PreRollMode> preRoll;

   TransportPreferences(final Preferences preferences) {
      this.preferences = preferences;
      // Starts from the stored value, default true. Every set is written back, even one that does
      // not change it.
      metronomeAudibleDuringPreRoll = new BooleanValue(preferences.getBoolean("transport.metronome-pre-roll", true)) {
         @Override
         public void setBoolValue(boolean value) {
            super.setBoolValue(value);
            preferences.set("transport.metronome-pre-roll", value);
         }
      };
      // The same key RecordingPreferences.getPreRoll reads.
      preRoll = new StateValue<PreRollMode>(preferences.getEnum("transport.pre-roll", PreRollMode.NONE)) {
         @Override
         public void setValue(PreRollMode value) {
            super.setValue(value);
            // Stored by constant name. A null mode throws at name() after super.setValue has run.
            preferences.set("transport.pre-roll", value.name());
         }
      };
   }

   public BooleanValue metronomeAudibleDuringPreRoll() {
      return metronomeAudibleDuringPreRoll;
   }

   public StateValue<PreRollMode> preRoll() {
      return preRoll;
   }

   public void setPreRoll(PreRollMode mode) {
      preRoll.setValue(mode);
   }

   /** Whether the transport may record at all. */
   public boolean isRecordingEnabled() {
      // Read from the preferences on each call, not held like the two values above.
      return preferences.getBoolean("recording.enabled", true);
   }
}
