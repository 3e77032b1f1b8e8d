package unnamed;

/**
 * Something that tells listeners about changes.
 */
public interface Notifier
{
}
