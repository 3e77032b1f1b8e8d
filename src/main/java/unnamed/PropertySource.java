package unnamed;

/**
 * Something that offers properties.
 */
public interface PropertySource
{
}
