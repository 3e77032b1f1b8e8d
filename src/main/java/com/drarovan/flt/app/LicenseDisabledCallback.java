package com.drarovan.flt.app;

/**
 * OK on the heartbeat's licence-disabled error: the application quits, through the normal quit sequence.
 */
class LicenseDisabledCallback implements Runnable {

   final FloatMainApplication application;

   LicenseDisabledCallback(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void run() {
      application.onStartup();
   }

}
