package com.drarovan.flt.app;

import unnamed.Notification;

/**
 * Does nothing if closing was aborted; otherwise it clears the notification and marks startup
 * done.
 */
class DeferredStartTask implements Runnable {

   final FloatMainApplication application;

   DeferredStartTask(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void run() {
      if (!application.closeAborted) {
         application.activeNotification.set((Notification) null);
         application.getStartedFlag()
               .set(true);
      }
   }

}
