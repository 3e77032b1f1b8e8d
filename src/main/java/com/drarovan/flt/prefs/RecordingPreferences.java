/*
 * Each getter reads one key of the shared Preferences on every call, so changes made through
 * Preferences.set show at once; an unset key gives the default written in the call.
 */
package com.drarovan.flt.prefs;

/**
 * The recording and transport section of the preferences.
 */
public class RecordingPreferences {
   private final Preferences preferences;

   RecordingPreferences(Preferences preferences) {
      this.preferences = preferences;
   }

   /** 16, 24 or 32 (float). */
   public int getBitDepth() {
      // A value that is unset or does not parse as an integer (after trimming) reads as 24.
      return preferences.getInt("recording.bit-depth", 24);
   }

   public PreRollMode getPreRoll() {
      // TransportPreferences writes this key with the constant's name; a stored text that names no
      // constant exactly reads as NONE.
      return preferences.getEnum("transport.pre-roll", PreRollMode.NONE);
   }

   public boolean isMetronomeEnabled() {
      return preferences.getBoolean("transport.metronome", false);
   }

   public double getMetronomeVolume() {
      return preferences.getDouble("transport.metronome-volume", 0.5);
   }

   public boolean isCountInEnabled() {
      return preferences.getBoolean("transport.count-in", false);
   }

   public int getCountInBars() {
      return preferences.getInt("transport.count-in-bars", 1);
   }

   public boolean isRecordArmFollowsSelection() {
      return preferences.getBoolean("recording.arm-follows-selection", true);
   }

   public boolean isMonitoringFollowsSelection() {
      return preferences.getBoolean("recording.monitoring-follows-selection", true);
   }

   public boolean isLoopRecordingEnabled() {
      return preferences.getBoolean("recording.loop", false);
   }

   public boolean isTakeRecordingEnabled() {
      return preferences.getBoolean("recording.takes", false);
   }

   public MeterMode getMeterMode() {
      // As with pre-roll, an unknown stored name falls back to PEAK_RMS.
      return preferences.getEnum("meters.mode", MeterMode.PEAK_RMS);
   }
}
