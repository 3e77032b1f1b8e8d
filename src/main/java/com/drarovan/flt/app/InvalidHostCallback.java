package com.drarovan.flt.app;

/**
 * OK on the heartbeat's invalid-host error: the application quits, through the normal quit sequence.
 */
class InvalidHostCallback implements Runnable {

   final FloatMainApplication application;

   InvalidHostCallback(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void run() {
      application.onStartup();
   }

}
