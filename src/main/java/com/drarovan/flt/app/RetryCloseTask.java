package com.drarovan.flt.app;

import unnamed.BindingHost;
import unnamed.DocumentHandle;

/**
 * Runs once the document was disconnected, and tries its close again; the close callbacks
 * registered by the first try stay with the document.
 */
class RetryCloseTask implements Runnable {

   final FloatMainApplication application;
   private final DocumentHandle document;
   private final boolean showWarning;
   private final BindingHost parentBinder;

   RetryCloseTask(final FloatMainApplication application, final DocumentHandle document,
         final boolean showWarning, final BindingHost parentBinder) {
      super();
      this.application = application;
      this.document = document;
      this.showWarning = showWarning;
      this.parentBinder = parentBinder;
   }

   @Override
   public void run() {
      // Same warning flag and parent as the first try. The null last argument leaves the callbacks
      // already kept by the document.
      application.tryCloseDocument(document, showWarning, parentBinder, null);
   }

}
