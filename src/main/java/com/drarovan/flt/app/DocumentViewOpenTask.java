/*
 * Deferred task that opens a project document with default view settings, the application's
 * default priority and its current session.
 */
package com.drarovan.flt.app;

import com.drarovan.flt.document_view_settings.DocumentViewSettings;

import unnamed.Project;

class DocumentViewOpenTask implements Runnable {

   final Project document;
   final FloatMainApplication application;

   DocumentViewOpenTask(final FloatMainApplication app, final Project document) {
      super();
      this.application = app;
      this.document = document;
   }

   @Override
   public void run() {
      // The priority and session are read when run executes, not when the task is created.
      application.openDocumentWithContext(document,
            DocumentViewSettings.createDefault(),
            application.getDocumentDefaults().getPriority(),
            application.getCurrentSession(),
            null,
            null,
            true);
   }

}
