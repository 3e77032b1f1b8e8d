package com.drarovan.flt.app;

/**
 * OK on the old-activation-file warning: the licence dialog comes back, so the activation can be renewed.
 */
class OldActivationFileCallback implements Runnable {

   final FloatMainApplication application;

   OldActivationFileCallback(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void run() {
      application.showLicenseDialog();
   }

}
