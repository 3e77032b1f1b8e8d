package unnamed;

/**
 * The licence dialog. It keeps the settings it is given and, once shown, waits for the user: Activate
 * tells the callback that an activation was put in place (the application then checks it again
 * from its activation files, as at start), Quit tells it that the user gave up. The dialog itself
 * accepts nothing.
 */
public class ActivationDialog implements AppDialog {

   /** What the dialog's buttons report. */
   public interface Callback {
      void activationChanged();

      void quit();
   }

   /**
    * The dialog awaiting an answer; guarded by the class lock, which getShowing also takes.
    */
   private static ActivationDialog showing;

   private final boolean modal;
   private PropertyNode settings;
   private Callback callback;

   private ActivationDialog(final boolean modal) {
      this.modal = modal;
   }

   public static ActivationDialog create(final boolean modal) {
      return new ActivationDialog(modal);
   }

   public boolean isModal() {
      return modal;
   }

   public void setSettings(final PropertyNode settings) {
      this.settings = settings;
   }

   public PropertyNode getSettings() {
      return settings;
   }

   /**
    * Must precede activate and quit, which use the callback set here.
    */
   public void show(final Callback callback) {
      assert callback != null;
      this.callback = callback;
      synchronized (ActivationDialog.class) {
         showing = this;
      }
   }

   /** The dialog shown and not yet answered, or null. */
   public static synchronized ActivationDialog getShowing() {
      return showing;
   }

   /** The Activate button. */
   public void activate() {
      // Closes before the callback, so a dialog the callback shows is not cleared afterwards.
      close();
      callback.activationChanged();
   }

   /** The Quit button. */
   public void quit() {
      close();
      callback.quit();
   }

   @Override
   public void close() {
      synchronized (ActivationDialog.class) {
         // Clears only its own entry, so closing an older dialog keeps a newer one showing;
         // repeated calls do nothing.
         if (showing == this) {
            showing = null;
         }
      }
   }
}
