package com.drarovan.flt.app;

import unnamed.ActivationDialog;

/**
 * The licence dialog shown at start, when no valid activation was found. After Activate the
 * activation files are checked again from the start (only a valid, enabled activation lets the
 * application go on); Quit ends the application.
 */
class LicenseDialogCallback implements ActivationDialog.Callback {

   final FloatMainApplication application;

   LicenseDialogCallback(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void activationChanged() {
      // Rechecks the activation files from the start; the dialog's own outcome is not used here.
      application.checkActivationFile();
   }

   @Override
   public void quit() {
      // Quits directly, not through requestQuit.
      application.quitApplication();
   }

}
