package unnamed;

/** Whether a time signature is the project's or a local one (e.g. of a clip). */
public enum TimeSignatureMode {
   /**
    * PROJECT follows the project's signature; LOCAL is the item's own.
    */
   PROJECT,
   LOCAL
}
