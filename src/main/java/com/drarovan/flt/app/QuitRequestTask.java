package com.drarovan.flt.app;

import unnamed.BindingHost;

/**
 * Queued task for the licence service's request to quit: the listener's application runs its quit
 * sequence, as the "quit" command does, so open documents are offered for saving first.
 */
class QuitRequestTask implements Runnable {

   final AppEventListener listener;

   QuitRequestTask(final AppEventListener listener) {
      super();
      this.listener = listener;
   }

   @Override
   public void run() {
      // The current session must be a BindingHost. With no session, null is passed on.
      listener.application.startQuit((BindingHost) listener.application.getCurrentSession());
   }

}
