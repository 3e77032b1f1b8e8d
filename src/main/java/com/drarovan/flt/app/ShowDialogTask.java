/*
 * Holds a confirmation's window, its message format and arguments, and the two reply actions, so
 * the dialog can be queued and opened later in a single call.
 */
package com.drarovan.flt.app;

import unnamed.ConfirmDialogs;
import unnamed.ProjectWindow;

/**
 * Shows a confirmation over a window once it runs on the event thread.
 */
class ShowDialogTask implements Runnable {

   final FloatMainApplication application;
   private final ProjectWindow window;
   private final String format;
   private final Object[] args;
   private final Runnable onAccept;
   private final Runnable onReject;

   ShowDialogTask(final FloatMainApplication application, final ProjectWindow window, final String format,
         final Object[] args, final Runnable onAccept, final Runnable onReject) {
      super();
      this.application = application;
      this.window = window;
      this.format = format;
      this.args = args;
      this.onAccept = onAccept;
      this.onReject = onReject;
   }

   @Override
   public void run() {
      // Which of onAccept or onReject runs is decided inside ConfirmDialogs.show; this task only
      // passes both on.
      ConfirmDialogs.show(window, format, args, onAccept, onReject);
   }

}
