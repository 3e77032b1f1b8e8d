package com.drarovan.flt.app;

import com.drarovan.base.io.IoUtils;
import com.drarovan.ramona.serial.DocumentFormat;
import com.drarovan.ramona.serial.WriteOptions;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.BackgroundTask;
import unnamed.DocumentHandle;
import unnamed.Project;

/**
 * Saves a document in the background. A path ending in ".bwproject" is the project file itself;
 * any other path is the project folder, and the file in it takes the folder's name
 * ("Beat" gives "Beat/Beat.bwproject"). After a plain save the document is that file, saved and
 * unmodified. A save-and-package (e.g. for a template) writes a copy: the plug-in states the
 * document refers to go into the folder's "plugin-states", from where opening the project copies
 * them back, and the document keeps its own file. The document counts as saving (locked) from
 * the task's creation until it has finished; then the callback, if any, is told whether the save
 * worked. A save that must not be cancelled runs modally.
 */
class SaveTask extends BackgroundTask {

   /** One thread, so saves run one at a time. */
   private static final Executor executor = Executors.newSingleThreadExecutor();

   private final DocumentHandle document;
   private final File file;
   private final boolean isNotCancelable;
   private final boolean isSaveAndPackage;
   private final DocumentSaveListener callback;
   private Exception failure;

   /** A plain save does not switch to a background import, so that flag is not kept. */
   SaveTask(final DocumentHandle document, final File path, final boolean isNotCancelable,
         final boolean allowSwitchToBackgroundImport, final boolean isSaveAndPackage,
         final DocumentSaveListener callback) {
      super(FloatMainApplication.instance(), "Saving " + path.getName(), executor);
      this.document = document;
      // A path not ending in ".bwproject" is a folder: "Songs/Beat" gives
      // "Songs/Beat/Beat.bwproject". The check is case-sensitive.
      this.file = path.getName().endsWith(".bwproject") ? path : new File(path, path.getName() + ".bwproject");
      this.isNotCancelable = isNotCancelable;
      this.isSaveAndPackage = isSaveAndPackage;
      this.callback = callback;
      // Locked here on the caller's thread, so the document is already marked saving before run
      // can start. onFinished unlocks it.
      project().setSaving(true);
   }

   private Project project() {
      return (Project) document.getDocument();
   }

   @Override
   public boolean isModal() {
      return isNotCancelable;
   }

   @Override
   public void run() {
      try {
         final File folder = file.getParentFile();
         folder.mkdirs();
         project().save(file, DocumentFormat.currentVersion(), WriteOptions.DEFAULT);
         if (isSaveAndPackage) {
            // A set, so a state file the document refers to more than once is copied once.
            final Set names = new HashSet();
            project().collectPluginStateFiles(names);
            final File states = FloatMainApplication.instance().getPluginStatesDir();
            final File target = new File(folder, "plugin-states");
            for (final Object name : names) {
               final File state = new File(states, (String) name);
               // Names with no file among the states are skipped. "plugin-states" is only created
               // once there is something to copy.
               if (state.isFile()) {
                  target.mkdirs();
                  IoUtils.copyFile(state, new File(target, (String) name));
               }
            }
         }
      } catch (final Exception e) {
         // Kept for onFinished, which reports it off the worker thread.
         failure = e;
      }
   }

   @Override
   protected void onFinished() {
      super.onFinished();
      final Project project = project();
      // Unlocked whatever the outcome, and before the callback is told.
      project.setSaving(false);
      // Only a plain save that worked rebinds the document to the new file. A packaged copy leaves
      // path, folder and modified state as they were.
      if (failure == null && !isSaveAndPackage) {
         project.setFilePath(file.getPath());
         project.setDirectoryPath(file.getParent());
         project.setTemporary(false);
         project.setModified(false);
      } else if (failure != null) {
         FloatMainApplication.instance().reportBackgroundError(this, failure);
      }
      // True only when no exception was caught.
      if (callback != null) {
         callback.documentSaveCompleted(failure == null);
      }
   }

}
