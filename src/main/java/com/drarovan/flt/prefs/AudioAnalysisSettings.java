package com.drarovan.flt.prefs;

/**
 * Settings of the sample analysis: where its cache lives (empty for the default), the location it
 * lived before a move not yet carried out, its size and the number of analysis threads.
 */
public class AudioAnalysisSettings {
   private final Preferences preferences;

   AudioAnalysisSettings(Preferences preferences) {
      this.preferences = preferences;
   }

   public String getCacheLocation() {
      // Empty means the default location.
      return preferences.getString("analysis.cache-location", "");
   }

   /** Remembers the old location, so that its data can be moved to the new one at the next start. */
   public void setCacheLocation(String location) {
      final String old = getCacheLocation();
      // Only the first old location is remembered. Further moves before the next start keep it, so
      // data moves from where it actually lies. Setting the same location records nothing.
      if (!old.equals(location) && getPreviousCacheLocation().isEmpty()) {
         setPreviousCacheLocation(old);
      }
      preferences.set("analysis.cache-location", location);
   }

   public String getPreviousCacheLocation() {
      return preferences.getString("analysis.previous-cache-location", "");
   }

   public void setPreviousCacheLocation(String location) {
      preferences.set("analysis.previous-cache-location", location);
   }

   /** The cache size in megabytes. */
   public int getCacheSize() {
      return preferences.getInt("analysis.cache-size", 1024);
   }

   public int getThreadCount() {
      return preferences.getInt("analysis.threads",
            Math.max(1, Runtime.getRuntime().availableProcessors() / 2));
   }
}
