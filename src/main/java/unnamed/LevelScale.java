package unnamed;

/**
 * The scale of an envelope's values.
 */
public interface LevelScale {
    /**
     * The linear amplitude factor (0..1) of a value on this scale.
     */
    double toLinear(double value);
}
