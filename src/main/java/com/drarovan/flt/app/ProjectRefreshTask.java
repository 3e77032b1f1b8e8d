/*
 * Task holding a QuitPrompt; when run it quits the application through the prompt's application.
 */
package com.drarovan.flt.app;

class ProjectRefreshTask implements Runnable {

   final QuitPrompt owner;

   ProjectRefreshTask(final QuitPrompt owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      owner.application.quitApplication();
   }

}
