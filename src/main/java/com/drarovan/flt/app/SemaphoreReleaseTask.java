/*
 * Task that asks the save flow to show its save dialog, passing along the semaphore it was built
 * with.
 */
package com.drarovan.flt.app;

import java.util.concurrent.Semaphore;

class SemaphoreReleaseTask implements Runnable {

   final DocumentSaveFlow owner;
   final Semaphore done;

   SemaphoreReleaseTask(final DocumentSaveFlow owner, final Semaphore done) {
      super();
      this.owner = owner;
      this.done = done;
   }

   @Override
   public void run() {
      owner.showSaveDialog(done);
   }

}
