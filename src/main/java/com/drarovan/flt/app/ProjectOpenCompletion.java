/*
 * Carries what a finished background load produced over to the event thread. When run, it hands
 * the document to the application in one call and then adds it to the recent projects. All fields
 * are final and set at construction, so the task can be queued and run later with exactly the
 * values it was built with.
 */
package com.drarovan.flt.app;

import java.io.File;

import unnamed.Project;
import unnamed.Session;

/**
 * The event-thread half of opening a project file: the loaded document is opened and shown, and
 * its file is remembered among the recent projects.
 */
class ProjectOpenCompletion implements Runnable {

   final FloatMainApplication application;
   private final Project document;
   private final com.drarovan.flt.document_view_settings.DocumentViewSettings viewSettings;
   private final int priority;
   private final Session session;
   private final File pastePositionsFile;
   private final ExternalDragSession dragSession;
   private final File projectFile;

   ProjectOpenCompletion(final FloatMainApplication application, final Project document,
         final com.drarovan.flt.document_view_settings.DocumentViewSettings viewSettings, final int priority,
         final Session session, final File pastePositionsFile, final ExternalDragSession dragSession,
         final File projectFile) {
      super();
      this.application = application;
      this.document = document;
      this.viewSettings = viewSettings;
      this.priority = priority;
      this.session = session;
      this.pastePositionsFile = pastePositionsFile;
      this.dragSession = dragSession;
      this.projectFile = projectFile;
   }

   @Override
   public void run() {
      // Opening comes first, so the document is remembered only after openDocumentWithContext
      // returns. If opening throws, the next line never runs and the recent list is left
      // unchanged.
      application.openDocumentWithContext(document, viewSettings, priority, session, pastePositionsFile, dragSession,
            true);
      // The preferences are fetched when the task runs, not when it is built, so the list that is
      // current at that moment receives the document.
      application.getPreferences().rememberDocument(document);
   }

}
