package unnamed;

/**
 * Options of a component chooser; null stands for the defaults.
 */
public class ChooserOptions
{
}
