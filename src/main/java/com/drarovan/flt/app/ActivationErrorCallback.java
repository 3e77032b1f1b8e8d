package com.drarovan.flt.app;

/**
 * OK on the invalid-activation error or the old-activation-file warning: the licence dialog comes
 * back, so another activation can be put in place or the old one renewed.
 */
class ActivationErrorCallback implements Runnable {

   final FloatMainApplication application;

   ActivationErrorCallback(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void run() {
      // Reopening the licence dialog, instead of quitting, lets the user supply another activation
      // or renew the old one.
      application.showLicenseDialog();
   }

}
