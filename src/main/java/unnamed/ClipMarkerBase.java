package unnamed;

/**
 * A marker that belongs to a clip.
 */
public interface ClipMarkerBase
{
}
