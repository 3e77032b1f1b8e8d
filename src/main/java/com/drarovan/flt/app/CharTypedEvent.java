package com.drarovan.flt.app;

import com.drarovan.ramona.core.ObjectFileReader;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import unnamed.Project;

/**
 * A document being opened, with the paste positions saved beside it (where pasted objects go),
 * read from their file if there is one. The presenter is created from it.
 */
class CharTypedEvent {

   final FloatMainApplication application;
   private final Project document;
   /**
    * Empty until read() runs, so a document with no saved positions gives an empty list.
    */
   private List pastePositions = Collections.emptyList();

   CharTypedEvent(final FloatMainApplication application, final Project document) {
      super();
      this.application = application;
      this.document = document;
   }

   void read(final ObjectFileReader reader) throws IOException {
      // Replaces the list with the objects as read. If reading throws IOException, the previous
      // list stays.
      pastePositions = reader.readObjects();
   }

   Project getDocument() {
      return document;
   }

   List getPastePositions() {
      return pastePositions;
   }

}
