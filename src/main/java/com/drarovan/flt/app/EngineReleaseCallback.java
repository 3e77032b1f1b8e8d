package com.drarovan.flt.app;

import unnamed.Project;

/**
 * Runs once the document has released the engine: the engine preferences go back to the first
 * slot, then the caller's follow-up runs.
 */
class EngineReleaseCallback implements Runnable {

   final FloatMainApplication application;
   private final Project document;
   private final Runnable then;

   EngineReleaseCallback(final FloatMainApplication application, final Project document, final Runnable then) {
      super();
      this.application = application;
      this.document = document;
      this.then = then;
   }

   @Override
   public void run() {
      // Preferences are reset first, so the follow-up sees the engine settings back in the first
      // slot. A null follow-up is allowed.
      application.resetPrefsState(document);
      if (then != null) {
         then.run();
      }
   }

}
