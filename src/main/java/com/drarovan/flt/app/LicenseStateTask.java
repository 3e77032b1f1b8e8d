package com.drarovan.flt.app;

import unnamed.LicenseState;

/**
 * Queued task for a change of the licence state: a licence that no longer grants use (none,
 * disabled, or this host disabled) is reported through the listener's application, whose notices
 * end the session. An active licence needs nothing.
 */
class LicenseStateTask implements Runnable {

   final AppEventListener listener;

   LicenseStateTask(final AppEventListener listener) {
      super();
      this.listener = listener;
   }

   @Override
   public void run() {
      final FloatMainApplication application = listener.application;
      // The state is read when the task runs, not when it was queued, so the latest state counts.
      final LicenseState state = (LicenseState) application.activationChecker.getLicenseState().getValue();
      // A missing state counts as no licence. Any state not listed, such as an active one, does
      // nothing.
      if (state == null || state == LicenseState.NONE) {
         application.showNoLicense();
      } else if (state == LicenseState.LICENSE_DISABLED) {
         application.showLicenseDisabled();
      } else if (state == LicenseState.HOST_DISABLED) {
         application.showHostDisabled();
      }
   }

}
