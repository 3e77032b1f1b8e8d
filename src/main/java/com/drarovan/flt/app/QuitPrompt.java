package com.drarovan.flt.app;

import unnamed.MessageDialogs;

/**
 * A notice after which the application cannot go on: its OK quits at once (ProjectRefreshTask).
 */
class QuitPrompt {

   final FloatMainApplication application;

   QuitPrompt(final FloatMainApplication application) {
      this.application = application;
   }

   void show(final Object owner, final String key, final Object[] args) {
      // Each error shown gets a new ProjectRefreshTask that holds this prompt.
      MessageDialogs.showError(owner, key, args, new ProjectRefreshTask(this));
   }
}
