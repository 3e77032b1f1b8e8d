/*
 * Runnable that shows the license dialog on the given application when run, so it can be scheduled
 * for later.
 */
package com.drarovan.flt.app;

class LicenseDialogTask implements Runnable {

   final FloatMainApplication application;

   LicenseDialogTask(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void run() {
      application.showLicenseDialog();
   }

}
