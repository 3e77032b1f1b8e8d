package com.drarovan.flt.prefs;

/**
 * The general section of the preferences: what to show at start and how files are opened.
 */
public class GeneralSettings {
   private final Preferences preferences;

   GeneralSettings(Preferences preferences) {
      this.preferences = preferences;
   }

   public StartupAction getStartupAction() {
      // A stored name that is no StartupAction constant, or that differs in case, reads as
      // NEW_PROJECT.
      return preferences.getEnum("startup.action", StartupAction.NEW_PROJECT);
   }

   /** Whether files opened from outside (the OS, the command server) open in their own window. */
   public boolean isOpenFilesExternally() {
      // Off when never set.
      return preferences.getBoolean("general.open-files-externally", false);
   }
}
