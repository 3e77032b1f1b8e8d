package com.drarovan.flt.app;

/**
 * OK on the host-disabled error: the application quits, through the normal quit sequence.
 */
class HostDisabledCallback implements Runnable {

   final FloatMainApplication application;

   HostDisabledCallback(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void run() {
      application.onStartup();
   }

}
