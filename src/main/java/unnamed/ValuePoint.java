package unnamed;

/**
 * A point of a value lane: a value at a time from the clip start.
 */
public interface ValuePoint {
    /**
     * Time counted from the clip's start.
     */
    double getTime();

    /**
     * The point's value in the units of the mapping.
     */
    double getValue(ValueMapping mapping);
}
