package unnamed;

/**
 * The licence agreement: its text with Accept and Decline. Kept as the showing agreement until
 * one of the two is pressed; pressing runs that button's action.
 */
public class EulaDialog implements AppDialog {

   private static EulaDialog showing;

   private final String text;
   private final Runnable onAccept;
   private final Runnable onDecline;

   private EulaDialog(final String text, final Runnable onAccept, final Runnable onDecline) {
      this.text = text;
      this.onAccept = onAccept;
      this.onDecline = onDecline;
   }

   public static synchronized EulaDialog show(final String text, final Runnable onAccept, final Runnable onDecline) {
      // A new show replaces the dialog that was showing. The old dialog can still be answered, but
      // its close no longer clears showing.
      showing = new EulaDialog(text, onAccept, onDecline);
      return showing;
   }

   /** The agreement shown and not yet answered, or null. */
   public static synchronized EulaDialog getShowing() {
      return showing;
   }

   public String getText() {
      return text;
   }

   public void accept() {
      // The dialog is closed before the action runs, so the action sees no showing agreement and
      // may show another.
      close();
      onAccept.run();
   }

   public void decline() {
      close();
      onDecline.run();
   }

   @Override
   public void close() {
      synchronized (EulaDialog.class) {
         // showing is cleared only if it is still this dialog, so closing a replaced dialog leaves
         // the newer one showing.
         if (showing == this) {
            showing = null;
         }
      }
   }
}
