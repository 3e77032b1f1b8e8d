/*
 * Serves as the continuation of a document-by-document close: each instance remembers the list,
 * the prompt parent, the position just handled and the final callback, and when run resumes the
 * application's closeDocumentsFrom one position further along.
 */
package com.drarovan.flt.app;

import java.util.List;

import unnamed.BindingHost;

/**
 * Runs after one document of a list closed and carries on with the next one.
 */
class CloseNextDocumentTask implements Runnable {

   final FloatMainApplication application;
   private final List documents;
   private final BindingHost parentBinder;
   private final int index;
   private final Runnable completed;

   CloseNextDocumentTask(final FloatMainApplication application, final List documents,
         final BindingHost parentBinder, final int index, final Runnable completed) {
      super();
      this.application = application;
      this.documents = documents;
      this.parentBinder = parentBinder;
      this.index = index;
      this.completed = completed;
   }

   @Override
   public void run() {
      // The next position is index + 1, so for index 2 the walk resumes at entry 3 of the same
      // list, with the same parent and callback.
      application.closeDocumentsFrom(documents, parentBinder, index + 1, completed);
   }

}
