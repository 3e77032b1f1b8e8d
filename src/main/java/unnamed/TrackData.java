package unnamed;

/**
 * The track a track header shows.
 */
public interface TrackData
{
}
