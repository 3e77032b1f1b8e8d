package com.drarovan.flt.app;

import unnamed.BindingHost;
import unnamed.DocumentHandle;

/**
 * Save in the save prompt: the document is saved (a never saved one through the save dialog) and
 * closes once the save worked; a failed or cancelled save cancels the close.
 */
class SaveAndCloseTask implements Runnable {

   final FloatMainApplication application;
   private final DocumentHandle document;
   private final BindingHost parentBinder;

   SaveAndCloseTask(final FloatMainApplication application, final DocumentHandle document,
         final BindingHost parentBinder) {
      super();
      this.application = application;
      this.document = document;
      this.parentBinder = parentBinder;
   }

   @Override
   public void run() {
      application.saveDocument(document, false, false, application.getRootNode(), (final boolean saved) -> {
         if (saved) {
            // As with Don't Save, the pending flag is cleared before the close is tried again,
            // with no warning.
            document.setClosePending(false);
            application.tryCloseDocument(document, false, parentBinder, null);
         } else {
            // A failed or cancelled save cancels the close at once, on this same thread.
            new CancelCloseTask(application, document).run();
         }
      });
   }

}
