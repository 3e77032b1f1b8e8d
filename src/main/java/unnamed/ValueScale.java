package unnamed;

/**
 * A scale of values with a minimum and a maximum.
 */
public interface ValueScale extends Scale {
    /**
     * The lowest value of the scale; getMax gives the highest.
     */
    double getMin();

    double getMax();
}
