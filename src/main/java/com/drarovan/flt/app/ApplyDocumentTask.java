/*
 * Runnable that takes a pending task's result, casts it to RenderSettings and passes it, with the
 * owner's application, to the static applyRenderSettings.
 */
package com.drarovan.flt.app;

import unnamed.PendingTask;
import unnamed.RenderSettings;

class ApplyDocumentTask implements Runnable {

   final RenderSettingsHandler owner;
   final PendingTask task;

   ApplyDocumentTask(RenderSettingsHandler owner, PendingTask task) {
      this.owner = owner;
      this.task = task;
   }

   @Override
   public void run() {
      // The result is read only when run executes, and the cast throws if it is some other type.
      FloatMainApplication.applyRenderSettings(owner.application, (RenderSettings) task.getResult());
   }

}
