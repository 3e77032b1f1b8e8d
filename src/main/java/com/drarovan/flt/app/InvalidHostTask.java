/*
 * Task queued by AppEventListener that shows the invalid-host notice through the listener's
 * application.
 */
package com.drarovan.flt.app;

class InvalidHostTask implements Runnable {

   final AppEventListener listener;

   InvalidHostTask(final AppEventListener listener) {
      super();
      this.listener = listener;
   }

   @Override
   public void run() {
      listener.application.showInvalidHost();
   }

}
