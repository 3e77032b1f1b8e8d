package com.drarovan.flt.app;

/**
 * OK on an error that ends the licence (the heartbeat's no-licence, licence-disabled and
 * invalid-host errors, and the disabled host): the application quits, through the normal quit
 * sequence.
 */
class NoLicenseCallback implements Runnable {

   final FloatMainApplication application;

   NoLicenseCallback(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void run() {
      // Uses requestQuit, not quitApplication, so the usual quit sequence runs, as when the user
      // quits.
      application.requestQuit();
   }

}
