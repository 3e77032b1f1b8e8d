package com.drarovan.flt.prefs;

import com.drarovan.ramona.core.Document;

import java.util.Set;
import java.util.UUID;

/**
 * The engine preferences as the document of the user's session, which the audio engine connects
 * to. It knows whether the engine is connected to it.
 */
public class PreferencesModel extends Document {

   /**
    * A fresh random id for each instance, so two models never share an id, even for the same
    * preferences.
    */
   private final String id = UUID.randomUUID().toString();
   private final EngineConnection preferences;
   /**
    * Starts false. Only setConnected changes it.
    */
   private boolean connected;

   public PreferencesModel(final EngineConnection preferences) {
      this.preferences = preferences;
   }

   public EngineConnection getPreferences() {
      return preferences;
   }

   public boolean isConnected() {
      return connected;
   }

   public void setConnected(final boolean connected) {
      this.connected = connected;
   }

   @Override
   public String getId() {
      return id;
   }

   @Override
   public boolean beginChange(final Set avoid) {
      return true;
   }

   @Override
   public void endChange() {
   }
}
