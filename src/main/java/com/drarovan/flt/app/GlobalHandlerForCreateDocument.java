package com.drarovan.flt.app;

import java.io.File;

import unnamed.NewDocumentDialog;
import unnamed.Session;
import unnamed.WindowContext;

/**
 * The new-document dialog's choice: an empty document, or a new document from a template, opened
 * in the session and shown.
 */
class GlobalHandlerForCreateDocument implements NewDocumentDialog.Handler {

   final FloatMainApplication application;
   private final Session session;
   private final WindowContext context;

   GlobalHandlerForCreateDocument(final FloatMainApplication application, final Session session,
         final WindowContext context) {
      super();
      this.application = application;
      this.session = session;
      this.context = context;
   }

   @Override
   public void createDocument(final File template) {
      // A null template means an empty document. A template file opens with show set, so its
      // window appears once loaded.
      if (template == null) {
         application.newDocument(session);
      } else {
         application.openFile(session, template, context, true);
      }
   }

}
