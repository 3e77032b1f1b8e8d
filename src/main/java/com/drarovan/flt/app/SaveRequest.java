/*
 * Packs the arguments of a copy save so it can be queued and run later. When run, it passes all of
 * them unchanged to the application's saveCopyAsync, which starts the save. The callback, if any,
 * is handed along untouched.
 */
package com.drarovan.flt.app;

import java.io.File;

import unnamed.DocumentHandle;

/**
 * A save asked for on the event thread, run by the task runner: it starts the save of the document
 * to the path.
 */
class SaveRequest implements Runnable {

   final FloatMainApplication application;
   private final DocumentHandle document;
   private final File path;
   /**
    * These flags are only stored and forwarded; this class never reads or changes them.
    */
   private final boolean isNotCancelable;
   private final boolean allowSwitchToBackgroundImport;
   private final boolean isSaveAndPackage;
   private final DocumentSaveListener callback;

   SaveRequest(final FloatMainApplication application, final DocumentHandle document, final File path,
         final boolean isNotCancelable, final boolean allowSwitchToBackgroundImport, final boolean isSaveAndPackage,
         final DocumentSaveListener callback) {
      super();
      this.application = application;
      this.document = document;
      this.path = path;
      this.isNotCancelable = isNotCancelable;
      this.allowSwitchToBackgroundImport = allowSwitchToBackgroundImport;
      this.isSaveAndPackage = isSaveAndPackage;
      this.callback = callback;
   }

   @Override
   public void run() {
      // The six stored values are forwarded in constructor order. Nothing is checked here, so a
      // null document or path reaches saveCopyAsync as is.
      application.saveCopyAsync(document, path, isNotCancelable, allowSwitchToBackgroundImport, isSaveAndPackage,
            callback);
   }

}
