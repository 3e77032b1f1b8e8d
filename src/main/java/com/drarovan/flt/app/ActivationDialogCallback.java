package com.drarovan.flt.app;

import java.io.File;
import java.util.Collection;
import java.util.Collections;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.WildcardFileFilter;

import unnamed.ActivationChecker;
import unnamed.ActivationDialog;
import unnamed.ActivationFileFormatException;
import unnamed.ActivationSignatureException;
import unnamed.InvalidActivationFileException;

/**
 * The licence dialog opened from the running application. After Activate the checker reads the
 * activation files again; one that does not verify is cleared, and without a valid activation the
 * no-licence error is shown (its OK quits). Quit only closes the dialog: the application keeps
 * the licence it has.
 */
class ActivationDialogCallback implements ActivationDialog.Callback {

   final FloatMainApplication application;

   ActivationDialogCallback(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void activationChanged() {
      final ActivationChecker checker = application.activationChecker;
      final File dir = application.getAppDataDir();
      final Collection<File> files = dir.exists()
            ? FileUtils.listFiles(dir, new WildcardFileFilter(".activation-*-11"), null)
            : Collections.emptyList();
      try {
         checker.loadActivationFiles(files);
      } catch (InvalidActivationFileException | ActivationFileFormatException | ActivationSignatureException e) {
         // The checker is cleared on any of these failures, whichever file caused it.
         checker.clear();
      }
      // Boolean.TRUE.equals also treats a null state value as not activated, which shows the
      // error.
      if (!Boolean.TRUE.equals(checker.getActivationState().getValue())) {
         application.showNoLicense();
      }
   }

   @Override
   public void quit() {
   }

}
