package com.drarovan.flt.app;

/**
 * Queued task for the licence service's demand to quit at once: the listener's application quits
 * without its quit sequence.
 */
class ForceQuitRequestTask implements Runnable {

   final AppEventListener listener;

   ForceQuitRequestTask(final AppEventListener listener) {
      super();
      this.listener = listener;
   }

   @Override
   public void run() {
      // Calls quitApplication, not requestQuit, so the normal quit sequence does not run.
      listener.application.quitApplication();
   }

}
