package com.drarovan.flt.app;

import unnamed.BindingHost;
import unnamed.DocumentHandle;

/**
 * Don't Save in the save prompt: the document closes without being saved (a connected one is
 * disconnected first).
 */
class ScriptSettings implements Runnable {

   final FloatMainApplication application;
   private final DocumentHandle document;
   private final BindingHost parentBinder;

   ScriptSettings(final FloatMainApplication application, final DocumentHandle document,
         final BindingHost parentBinder) {
      super();
      this.application = application;
      this.document = document;
      this.parentBinder = parentBinder;
   }

   @Override
   public void run() {
      // Cleared before the close is tried, as SaveAndCloseTask does after a save; the close shows
      // no warning.
      document.setClosePending(false);
      application.tryCloseDocument(document, false, parentBinder, null);
   }

}
