package unnamed;

/**
 * The theme of a lane view.
 */
public interface ViewTheme {
}
