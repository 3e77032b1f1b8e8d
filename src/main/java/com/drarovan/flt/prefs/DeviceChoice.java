package com.drarovan.flt.prefs;

/**
 * An audio device chosen in the preferences, by the id the engine knows it under.
 */
public class DeviceChoice {
   private final String id;

   /**
    * Holds the id as given, with no check that the engine knows it.
    */
   DeviceChoice(String id) {
      this.id = id;
   }

   public String getId() {
      return id;
   }
}
