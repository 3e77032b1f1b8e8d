package com.drarovan.flt.app;

import unnamed.Notification;

/**
 * Does nothing while a quit is under way; otherwise it clears the notification and marks startup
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
      if (!application.quitting) {
         application.activeNotification.set((Notification) null);
         application.getStartedFlag()
               .set(true);
      }
   }

}
