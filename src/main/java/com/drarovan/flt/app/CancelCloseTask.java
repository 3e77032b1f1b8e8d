package com.drarovan.flt.app;

import unnamed.DocumentHandle;
import unnamed.Project;

/**
 * Cancel in the save prompt: the document stays open, the callbacks waiting for its close are
 * dropped, and a quit that was under way stops.
 */
class CancelCloseTask implements Runnable {

   final FloatMainApplication application;
   private final DocumentHandle document;

   CancelCloseTask(final FloatMainApplication application, final DocumentHandle document) {
      super();
      this.application = application;
      this.document = document;
   }

   @Override
   public void run() {
      // The flags are cleared before dispose, which drops the callbacks that were waiting for the
      // close.
      document.setClosePending(false);
      ((Project) document.getDocument()).setCloseRequested(false);
      document.dispose();
      // Cancelling in any document's prompt ends a quit under way.
      application.quitting = false;
   }

}
