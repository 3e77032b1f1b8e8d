/*
 * Receives activation callbacks and turns each one into a task handed to the application's
 * invokeLater, so license, invalid-host, quit and force-quit reactions run later through the
 * application's queue rather than inside the callback; each task gets this listener to reach the
 * application.
 */
package com.drarovan.flt.app;

import unnamed.ActivationCallback;

class AppEventListener implements ActivationCallback {

   final FloatMainApplication application;

   AppEventListener(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void licenseStateChanged() {
      application.invokeLater(new LicenseStateTask(this));
   }

   @Override
   public void invalidHostDetected() {
      application.invokeLater(new InvalidHostTask(this));
   }

   @Override
   public void quitRequested() {
      application.invokeLater(new QuitRequestTask(this));
   }

   @Override
   public void forceQuitRequested() {
      application.invokeLater(new ForceQuitRequestTask(this));
   }
}
