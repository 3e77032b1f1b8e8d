/*
 * Deferred task that calls the application's switchEngine with the document handle captured at
 * construction.
 */
package com.drarovan.flt.app;

import unnamed.DocumentHandle;

class OpenDocumentTask implements Runnable {
   final DocumentHandle document;
   final FloatMainApplication application;

   OpenDocumentTask(final FloatMainApplication app, final DocumentHandle doc) {
      super();
      this.application = app;
      this.document = doc;
   }

   @Override
   public void run() {
      application.switchEngine(document);
   }
}
