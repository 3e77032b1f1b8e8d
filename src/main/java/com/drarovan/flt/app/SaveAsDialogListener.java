package com.drarovan.flt.app;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.windowing_system.FileChooserListener;

import java.io.File;

import unnamed.DocumentHandle;

/**
 * The save dialog of a Save As: the chosen file is saved to; cancelling tells the callback that
 * nothing was saved.
 */
class SaveAsDialogListener implements FileChooserListener {

   final FloatMainApplication application;
   private final DocumentHandle document;
   private final boolean isNotCancelable;
   private final boolean allowSwitchToBackgroundImport;
   private final DocumentSaveListener callback;
   private final Document doc;

   SaveAsDialogListener(final FloatMainApplication application, final DocumentHandle document,
         final boolean isNotCancelable, final boolean allowSwitchToBackgroundImport,
         final DocumentSaveListener callback, final Document doc) {
      super();
      this.application = application;
      this.document = document;
      this.isNotCancelable = isNotCancelable;
      this.allowSwitchToBackgroundImport = allowSwitchToBackgroundImport;
      this.callback = callback;
      this.doc = doc;
   }

   @Override
   public void filesChosen(final File[] files) {
      // The document may have been closed while the dialog was open.
      if (document.getDocument() != doc) {
         // A closed or replaced document counts as a cancel, so the callback still hears that
         // nothing was saved.
         cancelled();
         return;
      }
      // Expects at least one chosen file; only the first is saved to.
      application.saveDocumentTo(document, files[0], isNotCancelable, allowSwitchToBackgroundImport, false, callback);
   }

   @Override
   public void cancelled() {
      // The callback is optional; without one a cancel does nothing.
      if (callback != null) {
         callback.documentSaveCompleted(false);
      }
   }

}
