package com.drarovan.flt.app;

import unnamed.PendingTask;
import unnamed.ValueListener;

/**
 * Told when a task that gives new global render settings has finished: the settings are applied
 * on the event thread (ApplyDocumentTask).
 */
class RenderSettingsHandler implements ValueListener<PendingTask> {

   final FloatMainApplication application;

   RenderSettingsHandler(final FloatMainApplication application) {
      this.application = application;
   }

   @Override
   public void eventOccurred(final PendingTask task) {
      // Queued rather than applied here, so the settings are applied on the event thread whichever
      // thread reports the task.
      application.invokeLater(new ApplyDocumentTask(this, task));
   }
}
