package com.drarovan.flt.app;

/**
 * OK on the invalid-activation error: the licence dialog comes back, so another activation can be put in place.
 */
class ActivationErrorCallback implements Runnable {

   final FloatMainApplication application;

   ActivationErrorCallback(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void run() {
      application.showLicenseDialog();
   }

}
