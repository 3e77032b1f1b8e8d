package com.drarovan.flt.app;

import java.io.IOException;
import java.util.TimerTask;

/**
 * Writes the checksums found since the last tick to the checksum cache's file.
 */
class PeriodicFlushTask extends TimerTask {

   final FloatMainApplication application;

   PeriodicFlushTask(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void run() {
      // Only an IOException is caught; an exception escaping run would stop the Timer and every
      // task it holds.
      try {
         ((FileChecksumCache) application.getAnalysisHost()).flush();
      } catch (final IOException e) {
         e.printStackTrace();
      }
   }

}
