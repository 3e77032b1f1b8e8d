package com.drarovan.flt.prefs;

/**
 * The engine section of the preferences: how the audio engine is run (see {@link EngineConnection}).
 */
public class EngineSection {
   private final Preferences preferences;

   EngineSection(Preferences preferences) {
      this.preferences = preferences;
   }

   /** "" to start the engine with the program, "external" or "disabled". */
   public String getOption() {
      // Returned as stored; EngineConnection reads any unknown text as mode 0.
      return preferences.getString("engine.option", "");
   }
}
