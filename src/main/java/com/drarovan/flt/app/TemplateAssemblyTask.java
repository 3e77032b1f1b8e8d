package com.drarovan.flt.app;

import com.drarovan.base.io.CouldNotDeleteDirectoryException;
import com.drarovan.base.io.IoUtils;
import com.drarovan.flt.packaging.core.TemplateInfo;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.BackgroundTask;

/**
 * Turns a project saved into a temporary folder into an installed template: the ".bwtemplate"
 * folder, named after the template, gets the project folder's contents and the document's view
 * settings; an older template of the same name is replaced. The temporary folder is deleted
 * afterwards. A failure is shown over the given context, otherwise the follow-up runs.
 */
class TemplateAssemblyTask extends BackgroundTask {

   /**
    * All assembly tasks share this one single-thread executor, so tasks queued on it run one after
    * the other.
    */
   private static final Executor executor = Executors.newSingleThreadExecutor();

   private final Object listener;
   private final TemplateInfo settings;
   private final File templateFolder;
   private final File projectFolder;
   private final File projectFile;
   private final File viewSettingsFile;
   private final Runnable then;
   private Exception failure;

   TemplateAssemblyTask(final FloatMainApplication application, final Object listener, final String title,
         final TemplateInfo settings, final File templateFolder, final File projectFolder, final File projectFile,
         final File viewSettingsFile, final Runnable then) {
      super(application, title, executor);
      this.listener = listener;
      this.settings = settings;
      this.templateFolder = templateFolder;
      this.projectFolder = projectFolder;
      this.projectFile = projectFile;
      this.viewSettingsFile = viewSettingsFile;
      this.then = then;
   }

   @Override
   public void run() {
      try {
         // Checked before the old template is deleted, so a missing save leaves the installed
         // template in place.
         if (!projectFile.isFile()) {
            throw new IOException("The saved project " + projectFile + " is missing");
         }
         // The older template is deleted first, so none of its files are left beside the newly
         // copied ones.
         if (templateFolder.exists()) {
            IoUtils.deleteDirectory(templateFolder);
         }
         IoUtils.copyDirectory(projectFolder, templateFolder);
         if (viewSettingsFile.isFile()) {
            IoUtils.copyFile(viewSettingsFile, new File(templateFolder, viewSettingsFile.getName()));
         }
      } catch (final Exception e) {
         // The failure is only recorded here. The temporary project folder below is deleted either
         // way, and the error is shown in onFinished.
         failure = e;
      }
      try {
         IoUtils.deleteDirectory(projectFolder);
      } catch (final CouldNotDeleteDirectoryException e) {
         // A folder that cannot be deleted now is handed to the application's scheduled deletion,
         // and the assembly does not fail because of it.
         Application.getInstance().scheduleDeletion(projectFolder);
      }
   }

   @Override
   protected void onFinished() {
      super.onFinished();
      // The follow-up runs only when every step above succeeded.
      if (failure != null) {
         Application.getInstance().showError(listener, "could_not_assemble_template", settings.getName(),
               failure.getMessage());
      } else if (then != null) {
         then.run();
      }
   }

}
