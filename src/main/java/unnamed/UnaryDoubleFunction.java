package unnamed;

/**
 * A unary function that also support inverse.
 */
public interface UnaryDoubleFunction extends UnaryFunction {
    /**
     * Apply the function.
     */
    public double apply(double f);

    /**
     * Apply the inverse of the function.
     */
    public double applyInverse(double f);
}
