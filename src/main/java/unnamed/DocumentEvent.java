package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/**
 * An event about a document, posted to the application; it reaches the document only while the
 * document has a window.
 */
public abstract class DocumentEvent extends AppEvent {
   private final Document document;

   protected DocumentEvent(final Document document) {
      this.document = document;
   }

   public Document getDocument() {
      return document;
   }
}
