package unnamed;

/** How a dialog was closed: the ordinal of its {@link DialogButton}. */
public class DialogResult {
   private final int resultCode;

   public DialogResult(final DialogButton button) {
      // Stores the ordinal, so OK gives 0 and CANCEL gives 1.
      this.resultCode = button.ordinal();
   }

   public int getResultCode() {
      return resultCode;
   }
}
