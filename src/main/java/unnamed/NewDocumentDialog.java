package unnamed;

import java.io.File;

/**
 * Asks how a new document starts: empty, or from a template file. Kept as the showing dialog until
 * the user picks one ({@link #createEmpty}, {@link #createFromTemplate}) or cancels; the choice
 * goes to the handler.
 */
public class NewDocumentDialog implements AppDialog {

   /** Told the user's choice. */
   public interface Handler {
      /** The template to start from, or null for an empty document. */
      void createDocument(File template);
   }

   /**
    * At most one dialog shows at a time. The field is shared by all instances and guarded by the
    * class lock.
    */
   private static NewDocumentDialog showing;

   private final Object owner;
   private final Handler handler;
   private Object context;

   private NewDocumentDialog(final Object owner, final Handler handler) {
      this.owner = owner;
      this.handler = handler;
   }

   public static NewDocumentDialog create(final Object owner, final Handler handler) {
      return new NewDocumentDialog(owner, handler);
   }

   public Object getOwner() {
      return owner;
   }

   public Object getContext() {
      return context;
   }

   /** Shows the dialog over the window context the new document is asked for from. */
   public void show(final Object context) {
      this.context = context;
      // This takes the same class lock that getShowing, a static synchronized method, holds.
      synchronized (NewDocumentDialog.class) {
         showing = this;
      }
   }

   public static synchronized NewDocumentDialog getShowing() {
      return showing;
   }

   /**
    * Closes before calling the handler, so a dialog the handler opens is not cleared afterward.
    */
   public void createEmpty() {
      close();
      handler.createDocument(null);
   }

   public void createFromTemplate(final File template) {
      // Null belongs to createEmpty; this check runs only when assertions are on.
      assert template != null;
      close();
      handler.createDocument(template);
   }

   public void cancel() {
      close();
   }

   @Override
   public void close() {
      synchronized (NewDocumentDialog.class) {
         // Clears only while this is still the showing dialog, so closing an older one leaves a
         // newer one in place.
         if (showing == this) {
            showing = null;
         }
      }
   }
}
