package com.drarovan.flt.app;

import unnamed.DocumentHandle;

/**
 * Told once a document that was being opened is open (its presenter registered and shown): the
 * follow-up of whoever asked for it, e.g. a drag from outside or a copy into a new document.
 */
public interface ExternalDragSession {

   /**
    * Receives the handle of the document that was just opened.
    */
   void documentOpened(DocumentHandle document);

}
