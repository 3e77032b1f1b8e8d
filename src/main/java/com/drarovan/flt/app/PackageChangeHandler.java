package com.drarovan.flt.app;

/**
 * Run when the package manager's installed packages change. On the event thread the open
 * projects' package state is reset and the library is pointed at the installed packs again.
 */
class PackageChangeHandler implements Runnable {

   final FloatMainApplication application;

   PackageChangeHandler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void run() {
      // Queued rather than run here, so the reset of open projects always happens on the event
      // thread.
      application.invokeLater(() -> application.clearInstalledPackages(application.getInstalledPacksDirectory()));
   }

}
