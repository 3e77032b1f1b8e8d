package com.drarovan.flt.app;

import unnamed.DocumentHandle;
import unnamed.WindowContent;

/**
 * Runs after a document closed: the document that took its place in the list (or the last one, if
 * it was the last) becomes the active content. With no documents left nothing happens.
 */
class ActivateNeighborTask implements Runnable {

   final FloatMainApplication application;
   private final int index;

   ActivateNeighborTask(final FloatMainApplication application, final int index) {
      super();
      this.application = application;
      this.index = index;
   }

   @Override
   public void run() {
      final int count = application.getOpenDocuments().count();
      if (count == 0) {
         return;
      }
      // Math.min keeps the index in range when the closed document was the last one. For example,
      // closing index 3 of 4 leaves 3 documents, so index 2 becomes active.
      final DocumentHandle neighbour = (DocumentHandle) application.getOpenDocuments().get(Math.min(index, count - 1));
      application.windowManager.setActiveContent((WindowContent) neighbour);
   }

}
