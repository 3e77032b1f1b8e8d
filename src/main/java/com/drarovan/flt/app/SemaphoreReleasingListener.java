package com.drarovan.flt.app;

import java.util.concurrent.Semaphore;

import unnamed.DocumentHandle;

/**
 * Releases the semaphore a caller waits on once its document is open.
 */
class SemaphoreReleasingListener implements ExternalDragSession {

   final FloatMainApplication application;
   private final Semaphore semaphore;

   SemaphoreReleasingListener(final FloatMainApplication application, final Semaphore semaphore) {
      super();
      this.application = application;
      this.semaphore = semaphore;
   }

   @Override
   public void documentOpened(final DocumentHandle document) {
      // One permit per opened document; a caller waiting on several openings must acquire that
      // many.
      semaphore.release();
   }

}
