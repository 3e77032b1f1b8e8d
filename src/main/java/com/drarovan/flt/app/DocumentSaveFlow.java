package com.drarovan.flt.app;

import java.io.File;
import java.util.concurrent.Semaphore;

import unnamed.SaveDialogModel;

/**
 * Asks the user, from a thread other than the event thread, where to save and under which name:
 * the save dialog is shown on the event thread (SemaphoreReleaseTask) and the asking thread waits
 * until it is answered (SaveCompletionListener).
 */
class DocumentSaveFlow {

   final FloatMainApplication application;
   File chosenLocation;
   String chosenName;

   DocumentSaveFlow(final FloatMainApplication application) {
      this.application = application;
   }

   /** Blocks until the dialog is closed; false when it was cancelled. */
   boolean ask() throws InterruptedException {
      // The dialog runs on the event thread, so waiting for it there would never return.
      assert !application.isEventThread();
      chosenLocation = null;
      chosenName = null;
      // Starts with no permits, so acquire blocks until the dialog's completion releases one.
      final Semaphore done = new Semaphore(0);
      application.invokeLater(new SemaphoreReleaseTask(this, done));
      done.acquire();
      // The result rests only on chosenLocation, which is cleared above so an answer from an
      // earlier call cannot count.
      return chosenLocation != null;
   }

   void showSaveDialog(final Semaphore done) {
      final SaveDialogModel model = new SaveDialogModel();
      model.show(application.getCurrentSession().createFileChooser(), new SaveCompletionListener(this, model, done));
   }
}
