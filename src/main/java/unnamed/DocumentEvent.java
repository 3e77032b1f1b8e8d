package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/**
 * An event about a document, posted to the application; it reaches the document only while the
 * document has a window.
 */
public abstract class DocumentEvent extends AppEvent implements PendingDocumentAction {
   private final Document document;

   protected DocumentEvent(final Document document) {
      this.document = document;
   }

   public Document getDocument() {
      return document;
   }

   /** Delivers the event to its document; types are the application's model types. */
   public abstract void dispatch(ContainerType types);

   /** A deferred event is delivered once its document has a window. */
   @Override
   public void perform(final ContainerType types) {
      // Deferred delivery runs the same dispatch as immediate delivery, so subclasses implement
      // only dispatch.
      dispatch(types);
   }
}
