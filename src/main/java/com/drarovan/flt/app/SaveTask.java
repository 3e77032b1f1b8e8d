package com.drarovan.flt.app;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.BackgroundTask;
import unnamed.DocumentHandle;
import unnamed.Project;

/**
 * Saves a document to a path in the background (with its files packed in, for a save-and-package).
 * The document is locked from the task's creation until it has finished; then the callback, if
 * any, is told whether the save worked. A save that must not be cancelled runs modally.
 */
class SaveTask extends BackgroundTask {

   /** One thread, so saves run one at a time. */
   private static final Executor executor = Executors.newSingleThreadExecutor();

   private final DocumentHandle document;
   private final File path;
   private final boolean isNotCancelable;
   private final boolean isSaveAndPackage;
   private final DocumentSaveListener callback;
   private Exception failure;

   /** A plain save does not switch to a background import, so that flag is not kept. */
   SaveTask(final DocumentHandle document, final File path, final boolean isNotCancelable,
         final boolean allowSwitchToBackgroundImport, final boolean isSaveAndPackage,
         final DocumentSaveListener callback) {
      super(FloatMainApplication.instance(), "Saving " + path.getName(), executor);
      this.document = document;
      this.path = path;
      this.isNotCancelable = isNotCancelable;
      this.isSaveAndPackage = isSaveAndPackage;
      this.callback = callback;
      project().setLocked(true);
   }

   private Project project() {
      return (Project) document.getDocument();
   }

   @Override
   public boolean isModal() {
      return isNotCancelable;
   }

   @Override
   public void run() {
      try {
         project().saveTo(path, isSaveAndPackage);
      } catch (final Exception e) {
         failure = e;
      }
   }

   @Override
   protected void onFinished() {
      super.onFinished();
      project().setLocked(false);
      if (failure == null) {
         project().setModified(false);
      } else {
         FloatMainApplication.instance().reportBackgroundError(this, failure);
      }
      if (callback != null) {
         callback.documentSaveCompleted(failure == null);
      }
   }

}
