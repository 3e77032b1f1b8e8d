package unnamed;

/**
 * A set of settings.
 */
public interface Settings
{
}
