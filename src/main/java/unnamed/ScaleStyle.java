package unnamed;

/**
 * How a value scale is drawn.
 */
public interface ScaleStyle {
}
