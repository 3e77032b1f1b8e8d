package com.drarovan.flt.app;

import unnamed.DisplayProfile;
import unnamed.Event;
import unnamed.ValueListener;

/**
 * Told when the preferences' display profile changes: the session is rebuilt for the new profile,
 * after the current layout is stored.
 */
class PreferencesListener implements ValueListener {

   final FloatMainApplication application;

   PreferencesListener(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void eventOccurred(final Object event) {
      final Object value = ((Event) event).getNewValue();
      if (value instanceof DisplayProfile) {
         application.switchProfile((DisplayProfile) value, false);
      }
   }

}
