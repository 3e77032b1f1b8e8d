package unnamed;

/**
 * A dialog about one document; it is closed when that document closes.
 */
public interface DocumentDialog extends AppDialog {
   /**
    * The document whose closing also closes this dialog.
    */
   Object getDocument();
}
