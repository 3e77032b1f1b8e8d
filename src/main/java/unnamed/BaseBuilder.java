package unnamed;

/**
 * Base of the builders.
 */
public interface BaseBuilder
{
}
