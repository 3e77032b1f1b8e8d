package com.drarovan.flt.app;

/**
 * OK on the heartbeat's no-licence error: the application quits, through the normal quit sequence.
 */
class NoLicenseCallback implements Runnable {

   final FloatMainApplication application;

   NoLicenseCallback(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void run() {
      application.onStartup();
   }

}
