package unnamed;

/**
 * How the editors' grid is spaced: adapting to the zoom, or fixed to the chosen note length.
 */
public enum GridMode {
   /**
    * ADAPTIVE follows the zoom; FIXED keeps the chosen note length at every zoom.
    */
   ADAPTIVE, FIXED
}
