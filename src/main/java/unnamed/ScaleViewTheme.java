package unnamed;

/**
 * The theme of a lane view that shows a value scale.
 */
public interface ScaleViewTheme extends ViewTheme {
}
