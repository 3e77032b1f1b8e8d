package unnamed;

/**
 * Something a theme section holds by name, such as a colour swatch.
 */
public interface ThemeElement
{
    /**
     * The name the element is found by in its section.
     */
    String getName();
}
