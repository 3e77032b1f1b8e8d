package com.drarovan.flt.app;

import java.util.List;
import java.util.TimerTask;

import unnamed.DocumentHandle;
import unnamed.Project;

/**
 * The autosave tick: on the event thread, the recovery file of every open, modified document is
 * written again.
 */
class AutosaveTimerTask extends TimerTask {

   final FloatMainApplication application;

   AutosaveTimerTask(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void run() {
      // Runs on the timer thread and only posts, so the documents are read and written on the
      // event thread.
      application.invokeLater(this::saveModifiedDocuments);
   }

   void saveModifiedDocuments() {
      // The value must be a list of DocumentHandle whose documents are Projects; anything else
      // throws ClassCastException. The modified flag is not cleared here.
      for (final DocumentHandle document : (List<DocumentHandle>) application.getOpenDocuments().getValue()) {
         if (((Project) document.getDocument()).isModified()) {
            application.writeDocumentFile(document.getFile());
         }
      }
   }

}
