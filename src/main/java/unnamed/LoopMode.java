package unnamed;

/**
 * How a sample plays its loop: not at all, forward, or back and forth.
 */
public enum LoopMode {
   /**
    * Reordering these constants changes their ordinal() and compareTo results.
    */
   OFF, FORWARD, ALTERNATE
}
