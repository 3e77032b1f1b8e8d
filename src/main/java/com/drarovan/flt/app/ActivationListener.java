package com.drarovan.flt.app;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivationChecker;

/**
 * The local side of the activation heartbeat: while it runs, it checks at the application's
 * heartbeat interval that a loaded activation still names this machine and that its file is still
 * there. The first time one does not, the invalid-host notice is shown on the event thread (its
 * callback quits) and the checks stop.
 */
class ActivationListener {

   final FloatMainApplication application;
   private Timer timer;

   ActivationListener(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   /** Starting a running heartbeat again does nothing. */
   synchronized void start() {
      if (timer != null) {
         return;
      }
      // The interval is in seconds; multiplying by 1000L keeps the product a long (60 gives 60000
      // ms). The first check comes one full period after start, not at once.
      final long period = application.getHeartbeatTask().getInterval() * 1000L;
      // A daemon timer, so a running heartbeat never keeps the process alive on its own.
      timer = new Timer("Activation check", true);
      timer.schedule(new TimerTask() {
         @Override
         public void run() {
            check();
         }
      }, period, period);
   }

   synchronized void stop() {
      if (timer != null) {
         timer.cancel();
         timer = null;
      }
   }

   synchronized boolean isRunning() {
      return timer != null;
   }

   /**
    * Runs on the timer thread; only the notice is passed to the event thread.
    */
   void check() {
      final ActivationChecker checker = application.activationChecker;
      // Only a loaded activation is checked; without one the licence dialog is in charge.
      if (checker == null || !Boolean.TRUE.equals(checker.getActivationState().getValue())) {
         return;
      }
      if (!checker.isValidForHost() || !checker.getActivationFile().isFile()) {
         // Stopping before posting means later ticks cannot post the notice a second time.
         stop();
         application.invokeLater(application::showInvalidHost);
      }
   }

}
