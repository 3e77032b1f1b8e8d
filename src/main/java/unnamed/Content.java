package unnamed;

/**
 * What an editor widget edits, e.g. a clip.
 */
public interface Content
{
}
