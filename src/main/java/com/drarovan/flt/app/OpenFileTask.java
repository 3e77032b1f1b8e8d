package com.drarovan.flt.app;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.BackgroundTask;
import unnamed.Project;
import unnamed.Session;
import unnamed.WindowContext;

/**
 * Opens a template as a new, untitled document: the template's project is loaded in the
 * background, made a temporary document in its own folder under temp-projects, and opened on the
 * event thread. With show set, its window is shown once it is open.
 */
class OpenFileTask extends BackgroundTask {

   /**
    * One shared thread, so template loads run one at a time in submission order.
    */
   private static final Executor executor = Executors.newSingleThreadExecutor();

   final FloatMainApplication application;
   private final Session session;
   private final File file;
   private final boolean show;
   private Project document;
   private Exception failure;

   /** The window context is where the request came from; the document opens in the session. */
   OpenFileTask(final FloatMainApplication application, final Session session, final File file,
         final WindowContext context, final boolean show) {
      super(application, "Opening " + file.getName(), executor);
      this.application = application;
      this.session = session;
      this.file = file;
      this.show = show;
   }

   @Override
   public void run() {
      try {
         // Runs on the background thread. Any exception is kept and reported in onFinished, not
         // thrown.
         final Project loaded = Project.load(file, application.getUserNameString());
         loaded.setTemporary(true);
         // Each loaded id gets its own folder under temp-projects, named by that id.
         loaded.setDirectoryPath(new File(application.getTempProjectsDir(), loaded.getId()).getPath());
         // Cleared after the setters above, so the document opens unmodified.
         loaded.setModified(false);
         document = loaded;
      } catch (final Exception e) {
         failure = e;
      }
   }

   @Override
   protected void onFinished() {
      super.onFinished();
      // On failure nothing opens.
      if (failure != null) {
         application.reportBackgroundError(this, failure);
         return;
      }
      // Opens with default view settings and the default document priority; show decides whether
      // the window appears.
      application.openDocumentWithContext(document,
            com.drarovan.flt.document_view_settings.DocumentViewSettings.createDefault(),
            application.getDocumentDefaults().getPriority(), session, null, null, show);
   }

}
