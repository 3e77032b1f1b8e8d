package unnamed;

/**
 * An item painted over a time range: its length in beats from the position it is painted at.
 */
public interface ItemBounds {
    /**
     * A length, not an end: the end is the painted position plus this.
     */
    double getLength();
}
