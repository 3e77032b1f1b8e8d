package com.drarovan.flt.app;

import unnamed.BindingHost;
import unnamed.DocumentHandle;

/**
 * Runs once the drag of the document's window was cancelled, and goes on with its close.
 */
class CloseAfterDragTask implements Runnable {

   final FloatMainApplication application;
   private final DocumentHandle document;
   private final BindingHost parentBinder;
   private final Runnable completed;

   CloseAfterDragTask(final FloatMainApplication application, final DocumentHandle document,
         final BindingHost parentBinder, final Runnable completed) {
      super();
      this.application = application;
      this.document = document;
      this.parentBinder = parentBinder;
      this.completed = completed;
   }

   @Override
   public void run() {
      // The same close is tried again with the same parent and completion, so completed runs when
      // that close ends.
      application.tryCloseDocument(document, true, parentBinder, completed);
   }

}
