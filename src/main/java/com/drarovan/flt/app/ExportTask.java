package com.drarovan.flt.app;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.BackgroundTask;
import unnamed.DocumentHandle;
import unnamed.Project;

/**
 * Exports a document as a MIDI file in the background; runOnCompletion runs afterwards if the
 * export worked.
 */
class ExportTask extends BackgroundTask {

   private static final Executor executor = Executors.newSingleThreadExecutor();

   private final DocumentHandle document;
   private final File file;
   private final Runnable runOnCompletion;
   private Exception failure;

   ExportTask(final DocumentHandle document, final File file, final Runnable runOnCompletion) {
      super(FloatMainApplication.instance(), "Exporting " + file.getName(), executor);
      this.document = document;
      this.file = file;
      this.runOnCompletion = runOnCompletion;
   }

   @Override
   public void run() {
      try {
         ((Project) document.getDocument()).exportMidi(file);
      } catch (final Exception e) {
         failure = e;
      }
   }

   @Override
   protected void onFinished() {
      super.onFinished();
      if (failure != null) {
         FloatMainApplication.instance().reportBackgroundError(this, failure);
      } else if (runOnCompletion != null) {
         runOnCompletion.run();
      }
   }

}
