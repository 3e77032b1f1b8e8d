package com.drarovan.flt.prefs;

/**
 * The directories the preferences name: user data, the data shared between users, and projects.
 * {@link Preferences#initialize()} gives each its default.
 */
public class PreferencesPaths {
   /**
    * All three keys begin with "paths.", which addListener filters on. A new path key needs the
    * same prefix to be reported.
    */
   static final String DATA = "paths.data";
   static final String SHARED = "paths.shared";
   static final String DOCUMENTS = "paths.documents";

   private final Preferences preferences;

   PreferencesPaths(Preferences preferences) {
      this.preferences = preferences;
   }

   public String getDataDirectory() {
      // An unset path reads as the empty string, not null.
      return preferences.getString(DATA, "");
   }

   public String getSharedDirectory() {
      return preferences.getString(SHARED, "");
   }

   public String getDocumentDirectory() {
      return preferences.getString(DOCUMENTS, "");
   }

   public void setDataPath(String path) {
      preferences.set(DATA, path);
   }

   public void setSharedPath(String path) {
      preferences.set(SHARED, path);
   }

   /** Tells the listener, with the paths as they are then, each time one of them changes. */
   public void addListener(unnamed.PathChangeListener listener) {
      // Each call adds another wrapper to the preferences. The listener gets this object, not the
      // key, so it rereads whichever path it needs.
      preferences.addListener(key -> {
         if (key.startsWith("paths.")) {
            listener.pathsChanged(this);
         }
      });
   }
}
