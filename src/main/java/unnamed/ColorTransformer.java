package unnamed;

/**
 * Maps one colour to another, component by component.
 */
public interface ColorTransformer {

    /**
     * Returns the new colour as {r, g, b, alpha}.
     */
    double[] transform(double r, double g, double b, double alpha);
}
