package unnamed;

/**
 * Something that sends events.
 */
public interface EventSource
{
}
