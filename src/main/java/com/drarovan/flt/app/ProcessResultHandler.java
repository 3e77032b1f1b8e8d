/*
 * Handles the end of the external engine process: on exit or failure it flushes session hooks,
 * clears the process reference and the running flag, then restarts startup unless a quit was
 * requested.
 */
package com.drarovan.flt.app;

import org.apache.commons.exec.ExecuteException;
import org.apache.commons.exec.ExecuteResultHandler;

class ProcessResultHandler implements ExecuteResultHandler {
   final FloatMainApplication application;

   ProcessResultHandler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void onProcessComplete(final int exitValue) {
      application.flushSessionHooks();
      application.engineProcess = null;
      application.engineRunningFlag.set(false);

      if (!application.isQuitRequested()) {
         // A clean exit with code 0 does not restart; a failure to execute always restarts when no
         // quit was requested.
         if (exitValue != 0) {
        	 application.startStartupTask();
         }
      }
   }

   @Override
   public void onProcessFailed(final ExecuteException e) {
      application.flushSessionHooks();
      application.engineProcess = null;
      application.engineRunningFlag.set(false);

      if (!application.isQuitRequested()) {
    	  application.startStartupTask();
      }
   }
}
