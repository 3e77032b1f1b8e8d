package com.drarovan.flt.app;

import com.drarovan.windowing_system.FileChooserListener;

import java.io.File;

import unnamed.DocumentHandle;

/**
 * The save dialog of a MIDI export: the document is exported to the chosen file. Cancelling
 * exports nothing.
 */
class MidiExportDialogListener implements FileChooserListener {

   final FloatMainApplication application;
   private final DocumentHandle document;
   private final Runnable runOnCompletion;

   MidiExportDialogListener(final FloatMainApplication application, final DocumentHandle document,
         final Runnable runOnCompletion) {
      super();
      this.application = application;
      this.document = document;
      this.runOnCompletion = runOnCompletion;
   }

   @Override
   public void filesChosen(final File[] files) {
      // Only files[0] is used, so at least one file must be chosen.
      application.exportToFile(document, files[0], runOnCompletion);
   }

   /**
    * Cancelling needs no cleanup because nothing was started, and runOnCompletion never runs.
    */
   @Override
   public void cancelled() {
   }

}
