package com.drarovan.flt.app;

import com.drarovan.flt.prefs.Preferences;

import unnamed.DisplayProfile;
import unnamed.Session;

/**
 * Told each preference that changes. When the chosen display profile ("display.profile") changes,
 * the preferences look it up again and the session is rebuilt for it, after the current layout is
 * stored.
 */
class PreferencesListener implements Preferences.ChangeHandler {

   final FloatMainApplication application;

   PreferencesListener(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void preferenceChanged(final String key) {
      // Any other key is ignored. The key must not be null.
      if (!key.equals("display.profile")) {
         return;
      }
      final Preferences preferences = application.getPreferences();
      // prepare comes before getProfile, so the profile read back reflects the change.
      preferences.prepare();
      final DisplayProfile profile = preferences.getProfile();
      final Session session = application.getCurrentSession();
      // Compared by identity. With no session, or with another profile object, the session is
      // rebuilt.
      if (session == null || session.getProfile() != profile) {
         application.switchProfile(profile, false);
      }
   }

}
