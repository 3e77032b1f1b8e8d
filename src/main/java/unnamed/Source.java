package unnamed;

/**
 * A source of content (not a graphics source).
 */
public interface Source
{
}
