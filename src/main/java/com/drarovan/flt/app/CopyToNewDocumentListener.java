/*
 * Holds a pending copy of chosen objects from a source project into a new project, and carries it
 * out only when the open notification for that new project arrives.
 */
package com.drarovan.flt.app;

import java.util.List;

import unnamed.DocumentHandle;
import unnamed.Project;

/**
 * Once the new document is open, the objects taken from the source document are copied into it.
 */
class CopyToNewDocumentListener implements ExternalDragSession {

   final FloatMainApplication application;
   private final Project newDocument;
   private final Project sourceDocument;
   private final List objects;

   CopyToNewDocumentListener(final FloatMainApplication application, final Project newDocument,
         final Project sourceDocument, final List objects) {
      super();
      this.application = application;
      this.newDocument = newDocument;
      this.sourceDocument = sourceDocument;
      this.objects = objects;
   }

   @Override
   public void documentOpened(final DocumentHandle document) {
      // With assertions enabled, a handle for a different project throws AssertionError here;
      // without them, the copy still goes into newDocument, whichever handle arrived.
      assert document.getDocument() == newDocument;
      newDocument.copyObjects(sourceDocument, objects);
   }

}
