package com.drarovan.flt.app;

import com.drarovan.flt.prefs.Preferences;

/**
 * The preferences' change handler: a changed transport, audio or controller value is taken onto
 * the open documents.
 */
class ColorParseException implements Preferences.ChangeHandler {

   final FloatMainApplication application;

   ColorParseException(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void preferenceChanged(final String key) {
      // Keys are matched by prefix, so any key in a section triggers that section's full refresh.
      // A key matching none of the prefixes is ignored.
      if (key.startsWith("transport.")) {
         application.applyTransportToDocuments();
      } else if (key.startsWith("audio.")) {
         application.refreshAllAudioInputs();
      } else if (key.startsWith("controller.parameter.")) {
         application.refreshAllParameters();
      } else if (key.startsWith("controller.control.")) {
         application.refreshAllControls();
      }
   }

}
