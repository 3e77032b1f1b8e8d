package unnamed;

/**
 * The theme a view is drawn with.
 */
public interface ThemeSource
{
}
