package unnamed;

/**
 * Maps the values of a lane (in hertz, decibels...) to the 0 to 1 it is drawn over.
 */
public interface ValueMapping {
    /**
     * Maps one lane value into the 0 to 1 span it is drawn over.
     */
    double toNormalized(double value);
}
