package unnamed;

/** A dialog's buttons; a dialog's result code is the ordinal of the button that closed it. */
public enum DialogButton {
   /**
    * Order matters because result codes are ordinals: OK is 0 and CANCEL is 1.
    */
   OK,
   CANCEL
}
