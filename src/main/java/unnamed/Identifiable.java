package unnamed;

/**
 * Something that can be told apart from others of its kind.
 */
public interface Identifiable
{
}
