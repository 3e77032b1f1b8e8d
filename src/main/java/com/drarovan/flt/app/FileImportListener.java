package com.drarovan.flt.app;

import unnamed.DocumentHandle;
import unnamed.Project;

/**
 * Once the new document is open, the files are imported into it.
 */
class FileImportListener implements ExternalDragSession {

   final FloatMainApplication application;
   private final String[] paths;

   FileImportListener(final FloatMainApplication application, final String[] paths) {
      super();
      this.application = application;
      this.paths = paths;
   }

   /**
    * The opened document must be a Project; any other type throws ClassCastException.
    */
   @Override
   public void documentOpened(final DocumentHandle document) {
      ((Project) document.getDocument()).importFiles(paths);
   }

}
