package com.drarovan.flt.app;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.BackgroundTask;
import unnamed.Session;

/**
 * Loads a project file in the background (openProjectFile must not run on the event thread); the
 * opening itself is finished on the event thread by ProjectOpenCompletion.
 */
class ProjectOpenTask extends BackgroundTask {

   /**
    * One shared thread, so project files load one at a time, in the order asked.
    */
   private static final Executor executor = Executors.newSingleThreadExecutor();

   private final File file;
   private final int priority;
   private final Session session;

   ProjectOpenTask(final File file, final int priority, final Session session) {
      super(FloatMainApplication.instance(), "Opening " + file.getName(), executor);
      this.file = file;
      this.priority = priority;
      this.session = session;
   }

   @Override
   public void run() {
      // Any failure goes to the application's report instead of escaping onto the executor's
      // thread.
      try {
         FloatMainApplication.instance().openProjectFile(file, priority, session, null, null);
      } catch (final Exception e) {
         FloatMainApplication.instance().reportBackgroundError(this, e);
      }
   }

}
