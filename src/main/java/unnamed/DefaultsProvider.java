package unnamed;

/**
 * Gives the defaults of a device's new entries.
 */
public interface DefaultsProvider
{
}
